/*
 * Lets an object return its state packed into a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface Saveable 
{    
	Bundle saveState();
}
