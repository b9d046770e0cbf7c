package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Superclass of every screen. Routing, insets and the toolbar's back arrow are applied to it by
 * AppLifecycleCallbacks.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * All four defaults are 0.
     */
    public static final int DEFAULT_FLAG = 0, DEFAULT_INDEX = 0, DEFAULT_MODE = 0, DEFAULT_VALUE = 0;

    /** Main-thread handler for posted screen work (DispatchTask2 case 1). */
    public final android.os.Handler dispatcher = new android.os.Handler(android.os.Looper.getMainLooper());

    /** This activity's saved-state registry (AppCompatRegistrar). */
    public final SavedStateHolder savedStateHolder = new SavedStateHolder(this);

    /** Told of configuration changes and new intents (ReceiverCallback). */
    public final FragmentNotes controller = new FragmentNotes();

    /**
     * Final, so subclasses always get AppCompat's own back dispatcher.
     */
    public final OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }
}
