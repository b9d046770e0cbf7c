/*
 * Callback receiving a non-null raw List and a nullable Exception.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface LoadCallback {
  void onLoaded(@NonNull List items, @Nullable Exception error);
}
