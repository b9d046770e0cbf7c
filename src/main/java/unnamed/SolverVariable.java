/*
 * Tracks one solver variable: its type, priority, row index, resolved value and the constraint
 * rows registered against it. Rows join through addClient and leave through removeClient. resolve
 * and updateClients push a change to every registered row and then drop them all. reset returns
 * the object to a blank state for reuse.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable
{
    public boolean inUse;
    public int priority = -1;
    public int index = -1;
    public int type;

    /**
     * A row that is already registered is ignored, so each row appears at most once. When the
     * array is full it doubles in size, for example from 16 to 32.
     */
    public final void addClient(ConstraintRow caller)
    {
        for (int i = 0; i < this.clientCount; ++i)
            {
                if (this.clients[i] == caller)
                    {
                        return;
                    }
            }
        if (this.clientCount >= this.clients.length)
            {
                ConstraintRow[] next = Arrays.copyOf(this.clients, this.clients.length * 2);
                this.clients = next;
            }
        this.clients[this.clientCount] = caller;
        this.clientCount++;
    }

    public ConstraintRow[] clients = new ConstraintRow[16];
    public int clientCount = 0;
    public boolean resolved = false;
    public final float[] weights = new float[9];
    public final float[] tempWeights = new float[9];

    public float computed;
    public int usageCount = 0;

    public int group = 0;

    public final void removeClient(ConstraintRow caller)
    {
        int count = this.clientCount;
        for (int i = 0; i < count; ++i)
            {
                if (this.clients[i] == caller)
                    {
                        // Later entries shift left to keep the list packed and in order; the last
                        // old slot keeps its stale reference.
                        for (int j = i; j < count - 1; ++j)
                            {
                                this.clients[j] = this.clients[j + 1];
                            }
                        this.clientCount--;
                        return;
                    }
            }
    }

    public SolverVariable(int variableType)
    {
        this.type = variableType;
    }

    public final void reset()
    {
        // reset sets type 5 and clears tempWeights but leaves weights untouched.
        this.type = 5;
        this.group = 0;
        this.priority = -1;
        this.index = -1;
        this.computed = 0.0f;
        this.resolved = false;
        // Only the slots in use are nulled before the count drops to zero.
        for (int i = 0; i < this.clientCount; ++i)
            {
                this.clients[i] = null;
            }
        this.clientCount = 0;
        this.usageCount = 0;
        this.inUse = false;
        Arrays.fill(this.tempWeights, 0.0f);
    }

    @Override
    public final int compareTo(Object obj)
    {
        // Orders variables by ascending priority.
        return this.priority - ((SolverVariable) obj).priority;
    }

    public final void resolve(LinearSystem linear, float value)
    {
        this.computed = value;
        this.resolved = true;
        {
            int numberOfClients = this.clientCount;
            this.index = -1;
            for (int i = 0; i < numberOfClients; ++i)
                {
                    ConstraintRow client = this.clients[i];
                    // Each row takes in the now-known value through updateFromVariable. Afterwards
                    // the count is zeroed, but the array slots keep their references until reset.
                    client.updateFromVariable(linear, this, false);
                }
            this.clientCount = 0;
        }
    }

    public final void updateClients(LinearSystem linearSystem, ConstraintRow constraintRow)
    {
        int count = this.clientCount;
        for (int i = 0; i < count; ++i)
            {
                ConstraintRow client = this.clients[i];
                client.updateFromRow(linearSystem, constraintRow, false);
            }
        // Same pattern as resolve: every row is updated from the given row, then the list is
        // emptied by count only.
        this.clientCount = 0;
    }

    @Override
    public final String toString()
    {
        return this.priority + "";
    }

}
