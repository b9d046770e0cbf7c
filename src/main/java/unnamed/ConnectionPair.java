/*
 * Holds a ValueCallback and a ComponentBase together as one unchangeable value.
 */
package unnamed;

public final class ConnectionPair {
	public final ValueCallback connection;
	public final ComponentBase request;

	public ConnectionPair(ValueCallback connection, ComponentBase request) {
		this.connection = connection;
		this.request = request;
	}
}
