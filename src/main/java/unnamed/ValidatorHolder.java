package unnamed;

/**
 * Told whether a date range became valid (with the new range) or not.
 */
public interface ValidatorHolder {
    void onValid(Object selection);

    void onInvalid();
}
