package unnamed;

/**
 * Registry of activity-result callbacks by key.
 */
public class ResultRegistry {
}
