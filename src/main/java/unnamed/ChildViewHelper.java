package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Which children of a RecyclerView are hidden (bucket, by child index) and the hidden views. */
public class ChildViewHelper {
    public final Object bucket = new BitBucket();
    public final Object callback;
    public final List hiddenViews = new ArrayList();

    public ChildViewHelper(RecyclerView recyclerView) {
        callback = new RecyclerViewCallback(recyclerView);
    }

    public void unhideView(View view) {
        // This only drops the view from hiddenViews; the bucket's bit for its index stays as it
        // was.
        hiddenViews.remove(view);
    }
}
