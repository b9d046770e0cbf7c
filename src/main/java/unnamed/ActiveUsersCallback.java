/*
 * Callback that receives either a list of users on success or the exception on failure.
 */
package unnamed;

import java.util.List;

public interface ActiveUsersCallback {
    void onSuccess(List users);
    void onError(Exception e);
}
