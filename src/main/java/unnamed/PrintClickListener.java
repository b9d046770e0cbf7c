package unnamed;

import android.view.View;

import com.elrerel.tik.PrintActivity;

import java.util.ArrayList;

/**
 * One click handler for two buttons; kind 0 prints, any other value opens printer choice.
 */
public final class PrintClickListener implements View.OnClickListener {

  public final byte kind;

  public final PrintActivity activity;

  public PrintClickListener(PrintActivity activity, byte kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        // The pending voucher list is read but not used by either branch.
        ArrayList pendingVouchers = PrintActivity.pendingVouchers;
        PrintActivity activity1 = this.activity;
        activity1.print(null);
        return;
      default:
        ArrayList pendingVouchers1 = PrintActivity.pendingVouchers;
        PrintActivity activity2 = this.activity;
        activity2.choosePrinter();
        return;
    }
  }
}
