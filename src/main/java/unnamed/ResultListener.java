/*
 * Single-method callback receiving a non-null ResultData.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultListener {
  void onResult(@NonNull ResultData result);
}
