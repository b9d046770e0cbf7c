/*
 * A click listener that sends a print activity's button taps to one of two actions, depending on
 * kind. Kind 0 calls print(null); any other kind opens printer selection.
 */
package unnamed;

import android.view.View;

import com.elrerel.tik.PrintActivity;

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
        this.activity.print(null);
        return;
      default:
        this.activity.choosePrinter();
        return;
    }
  }
}
