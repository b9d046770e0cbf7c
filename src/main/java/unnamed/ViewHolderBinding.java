package unnamed;

/**
 * A view holder's binding.
 */
public class ViewHolderBinding {
}
