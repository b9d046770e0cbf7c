/*
 * Final subclass that adds nothing to the back-invoke base it extends.
 */
package unnamed;

public final class EmptyStateHelper extends BackInvokeImpl
{
}
