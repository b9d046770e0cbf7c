/*
 * Callback pair: onResult receives a result code and data, or onCancelled.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(int resultCode, Object data);
    void onCancelled();
}
