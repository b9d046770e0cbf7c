package unnamed;

/**
 * Implementation chosen below SDK 34.
 */
public class BackInvokeImplLegacy extends BackInvokeImpl {
}
