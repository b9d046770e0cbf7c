/*
 * Lets an implementer write only onResults and onFailure, because the ActiveUsersCallback defaults
 * forward each call to them unchanged.
 */
package unnamed;

import java.util.List;

/**
 * An ActiveUsersCallback under the names onResults/onFailure.
 */
public interface RequestCallback extends ActiveUsersCallback {
    void onResults(List list);

    void onFailure(Exception e);

    @Override
    default void onSuccess(List list) {
        onResults(list);
    }

    @Override
    default void onError(Exception e) {
        onFailure(e);
    }
}
