package unnamed;

/** Back-press registry update posted by DispatchTask2 case 1 (library shell; does nothing). */
public final class RegistryUpdate implements Runnable {
    public final BackPressRegistry registry;
    public final BaseActivity activity;

    public RegistryUpdate(BackPressRegistry registry, BaseActivity activity) {
        this.registry = registry;
        this.activity = activity;
    }

    /**
     * Empty body: running this leaves the registry and activity untouched.
     */
    @Override
    public void run() {
    }
}
