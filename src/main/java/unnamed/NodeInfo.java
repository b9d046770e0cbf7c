package unnamed;

/** Item holder type of Dispatcher's dead recycler-view roles (library shell). */
public class NodeInfo {
}
