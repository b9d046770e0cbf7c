/*
 * Routes a delivered value by its kind. Kind 0 forwards a RequestResult to a ResultHandler. Any
 * other kind uses the target string as a key into RequestRegistry.pendingCallbacks and notifies
 * every consumer waiting under that key.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher implements ValueConsumer {
    public final byte kind;
    public final Object target;

    public CallbackDispatcher(Object callback, byte kind) {
        this.kind = kind;
        this.target = callback;
    }

    private void dispatch(Object value) {
        switch (this.kind) {
            case 0:
                ResultHandler handler = (ResultHandler) this.target;
                RequestResult result = (RequestResult) value;
                // A null value is never passed on: the handler receives a RequestResult built with
                // -3 instead.
                handler.deliverResult(result == null ? new RequestResult(-3) : result);
                return;
            default:
                RequestResult pendingResult = (RequestResult) value;
                ArrayList waiting;
                synchronized (RequestRegistry.lock) {
                    waiting = (ArrayList) RequestRegistry.pendingCallbacks.get((String) this.target);
                    // No waiters are registered for this key, so nothing is delivered.
                    if (waiting == null) {
                        return;
                    }
                    // The list is taken out under the lock, so a second dispatch for the same key
                    // finds nothing. The consumers then run outside the lock.
                    RequestRegistry.pendingCallbacks.remove((String) this.target);
                }
                for (int i = 0; i < waiting.size(); i++) {
                    ((ValueConsumer) waiting.get(i)).accept(pendingResult);
                }
                return;
        }
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object value) {
        dispatch(value);
    }
}
