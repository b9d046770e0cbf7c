/*
 * LinearLayout layout params that also carry a slot number, a DialogBuilder2 and an Interpolator
 * for each child view. Each constructor only passes its arguments to the matching
 * LinearLayout.LayoutParams constructor.
 */
package unnamed;

import android.view.ViewGroup.MarginLayoutParams;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

final public class ExtendedLayoutParams2 extends LinearLayout.LayoutParams {

	public int slot;
	public DialogBuilder2 dialog;
	public Interpolator interpolator;
	
	/**
	 * The copy constructors keep whatever the source type holds: size, margins, and weight and
	 * gravity from LinearLayout params. The three extra fields start as 0 or null.
	 */
	public ExtendedLayoutParams2(LinearLayout.LayoutParams src) {
		super(src);
	} public ExtendedLayoutParams2(MarginLayoutParams source) {
        super(source); } public ExtendedLayoutParams2(ViewGroup.LayoutParams source) {
        super(source); } public ExtendedLayoutParams2(int width, int height) {
        super(width, height); } public ExtendedLayoutParams2(Context context, AttributeSet attrs) {
		super(context, attrs); }
}
