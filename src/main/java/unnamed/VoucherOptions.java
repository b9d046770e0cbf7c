package unnamed;

/**
 * Code rules of one voucher run, read from the plan's "-mt:" JSON.
 */
public final class VoucherOptions {
    /**
     * All fields stay at Java defaults (null, false, 0) until set.
     */
    public String prefix;
    public boolean pinOnly;
    public int userLength;
    public int passLength;
    public boolean userNumeric;
    public boolean passNumeric;
    public boolean sameCode;
}
