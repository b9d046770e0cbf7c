package unnamed;

/**
 * The latest event of a back gesture in progress.
 */
public class BackGestureEvent {
}
