package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales figures of one report period. Rows are {label, count, amount}.
 */
public final class ReportStats {
    public double revenue;
    public int soldCount;
    public int createdCount;
    /**
     * Rows are {label, count, amount} as text; both lists start empty.
     */
    public List<String[]> planRows = new ArrayList<>();
    public List<String[]> dayRows = new ArrayList<>();
}
