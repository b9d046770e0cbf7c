package unnamed;

/**
 * A row of the linear system that uses some variables; it is told when one of them is resolved
 * or replaced by another row.
 */
public class ConstraintRow {
    public SolverVariable resolvedVariable;
    public ConstraintRow substitutedBy;

    /**
     * Only records the variable; system and removeFromDefinition are not read here.
     */
    public void updateFromVariable(LinearSystem system, SolverVariable variable, boolean removeFromDefinition) {
        resolvedVariable = variable;
    }

    /**
     * Records the substituting row, overwriting any earlier one.
     */
    public void updateFromRow(LinearSystem system, ConstraintRow row, boolean removeFromDefinition) {
        substitutedBy = row;
    }
}
