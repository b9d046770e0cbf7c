package unnamed;

/**
 * Implementation chosen on SDK 34 and above.
 */
public class BackInvokeImplModern extends BackInvokeImpl {
}
