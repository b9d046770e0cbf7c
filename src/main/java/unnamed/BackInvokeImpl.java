package unnamed;

/**
 * Base of the platform-specific implementations that BackInvokeCompat chooses by SDK level.
 */
public class BackInvokeImpl {
}
