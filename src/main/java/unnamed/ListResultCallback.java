package unnamed;

import java.util.List;

/**
 * A router callback that takes the rows in onResult; errors and counts are ignored unless the
 * class handles them.
 */
public interface ListResultCallback extends ActiveUsersCallback, CountCallback {
    void onResult(List list);

    /**
     * Success forwards to onResult.
     */
    @Override
    default void onSuccess(List list) {
        onResult(list);
    }

    @Override
    default void onError(Exception e) {
    }

    @Override
    default void onCountChanged(int count) {
    }
}
