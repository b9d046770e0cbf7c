/*
 * LinearLayout layout parameters with no added state: each of the five constructors passes its
 * arguments straight to the matching LinearLayout.LayoutParams constructor, taking sizes from
 * explicit values, XML attributes or another params object.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class ExtendedLayoutParams extends LinearLayout.LayoutParams {

	public ExtendedLayoutParams(int width, int height) {
		super(width, height);
	}

	public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
		super(layoutParams);
	}

	public ExtendedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
		super(marginLayoutParams);
	}

	public ExtendedLayoutParams(LinearLayout.LayoutParams layoutParams) {
		super(layoutParams);
	}

}
