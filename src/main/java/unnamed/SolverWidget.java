package unnamed;

/**
 * A widget of the constraint solver.
 */
public class SolverWidget {
}
