/*
 * Holds one ViewHolderBinding reference, fixed at construction.
 */
package unnamed;

public final class WrapperHolder {
    public final ViewHolderBinding inner;

    public WrapperHolder(ViewHolderBinding inner) {
        this.inner = inner;
    }
}
