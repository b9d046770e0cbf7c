package unnamed;

import java.util.ArrayList;

/**
 * The vouchers made in one run, grouped by the "-em:" batch id of their comment.
 */
public final class PrintBatch {
    /**
     * This is the "-em:" value shared by every user in users.
     */
    public String batchId;
    public String profileName;
    public long createdAt;
    public final ArrayList<HotspotUser> users = new ArrayList<>();
    public int usedCount;
    public boolean hasPassword;
}
