package unnamed;

import java.util.List;

/**
 * Reply of a router request made through RouterSettingsActivity. Its implementers were written
 * against four names for the one method; each name hands on to the next, so any one may be
 * overridden.
 */
public interface ApiCallback {
    /**
     * Each default calls the next: onResult, onResponse, handleResult, handleResponse. Overriding
     * one name stops the names after it from running.
     */
    default void onResult(List result) {
        onResponse(result);
    }

    default void onResponse(List result) {
        handleResult(result);
    }

    default void handleResult(List result) {
        handleResponse(result);
    }

    /**
     * This is the end of the chain; with no override the result is dropped.
     */
    default void handleResponse(List result) {
    }
}
