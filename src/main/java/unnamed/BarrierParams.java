package unnamed;

/**
 * Solver side of a barrier: which side it sits on, whether gone widgets count, its margin.
 */
public class BarrierParams extends SolverWidget {
    public int barrierType;
    /**
     * Gone widgets count toward the barrier unless this is turned off.
     */
    public boolean allowsGoneWidget = true;
    public int margin;
    public boolean resolved;
}
