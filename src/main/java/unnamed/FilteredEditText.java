/*
 * A final subclass of BaseEditText that adds no members of its own.
 */
package unnamed;

public final class FilteredEditText extends BaseEditText {
}
