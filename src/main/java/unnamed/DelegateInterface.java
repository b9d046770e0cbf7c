package unnamed;

import androidx.appcompat.app.AppCompatCallback;

/** The AppCompat callbacks a delegate-hosting dialog (ThemedDialog) receives. */
public interface DelegateInterface extends AppCompatCallback {
}
