package unnamed;

import android.util.Log;

import java.util.ArrayList;

/**
 * fail() throws with the given message. As a TicketRangeCallback (kind 22, the dashboard's
 * auto-clean) it removes the tickets it is handed, without asking and without a message.
 */
public final class Check implements TicketRangeCallback {
    public final byte kind;

    public Check(byte kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        // Always throws, so callers never continue past it.
        throw new IllegalStateException(message);
    }

    @Override
    public final void onTicketsFound(ArrayList tickets) {
        // A null or empty list is ignored, so no removal is sent.
        if (tickets != null && !tickets.isEmpty()) {
            RouterUi.refreshAll(tickets, this);
        }
    }

    @Override
    public final void onError(Exception e) {
        // A failed auto-clean is only logged; a null exception logs nothing.
        if (e != null) Log.w("MikrotikManager", "Auto clean failed: " + e.getMessage());
    }
}
