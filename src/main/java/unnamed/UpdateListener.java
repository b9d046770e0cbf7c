package unnamed;

/**
 * Told after an end icon changed (DispatchListener.onUpdate).
 */
public interface UpdateListener {
    /**
     * Carries no details; implementations reread the end icon state themselves.
     */
    void onUpdate();
}
