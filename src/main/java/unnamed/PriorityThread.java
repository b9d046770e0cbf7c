/*
 * Thread that sets its own priority to background inside run, before running its runnable, so the
 * creating thread's priority is untouched.
 */
package unnamed;

import android.os.Process;

public final class PriorityThread extends Thread {
  public PriorityThread(Runnable runnable, String name) {
    super(runnable, name);
  }

  @Override
  public void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    super.run();
  }
}
