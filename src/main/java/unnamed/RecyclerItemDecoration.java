/*
 * A base class with empty drawUnder and drawOver hooks, so a subclass overrides only the pass it
 * needs.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration {
    public void drawUnder(Canvas canvas, RecyclerView recyclerView) {
    }

    public void drawOver(Canvas canvas, RecyclerView recyclerView) {
    }
}
