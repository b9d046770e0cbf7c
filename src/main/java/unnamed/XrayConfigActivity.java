package unnamed;

/**
 * Base of ContractLauncher: a ResultLauncher for one registered key.
 */
public abstract class XrayConfigActivity extends ResultLauncher {
}
