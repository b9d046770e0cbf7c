/*
 * Adapts a Runnable into a dialog button listener. onClick runs the action whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class RunnableClickListener
    implements DialogInterface.OnClickListener {

  public final byte kind;
  public final Runnable action;

  public RunnableClickListener(Runnable action, byte kind) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // Both branches run the action, so kind does not change the outcome.
    switch (this.kind) {
      case 0:
        action.run();
        return;
      default:
        action.run();
        return;
    }
  }
}
