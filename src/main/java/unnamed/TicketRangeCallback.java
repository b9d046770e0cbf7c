package unnamed;

import java.util.ArrayList;

/**
 * Vouchers found in the clean range, then the outcome of removing them (a null error is success).
 */
public interface TicketRangeCallback {
    void onTicketsFound(ArrayList ids);

    /**
     * e is null on success; check it before use.
     */
    void onError(Exception e);
}
