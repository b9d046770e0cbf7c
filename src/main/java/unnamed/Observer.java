/*
 * A callback whose single method is passed an Observer.
 */
package unnamed;

public interface Observer {
    void notifyChanged(Observer observer);
}
