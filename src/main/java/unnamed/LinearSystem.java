package unnamed;

/**
 * The linear system a SolverVariable belongs to.
 */
public class LinearSystem {
}
