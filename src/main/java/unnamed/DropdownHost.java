package unnamed;

/**
 * Owner of a dropdown: remembers when it was last dismissed and whether it is open.
 */
public class DropdownHost {
    public boolean dismissed;
    public long dismissTime;
    public boolean open;

    /**
     * Only records the flag; nothing is shown or hidden here.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }
}
