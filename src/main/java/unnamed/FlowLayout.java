/*
 * Arranges children start to end in rows, wrapping when a child would pass the end padding unless
 * singleLine is set. onMeasure walks the visible children to find the widest row end and the last
 * child's bottom, then fits them to the measure spec. onLayout walks them again to place each
 * child, mirroring x under right-to-left, and tags each with its zero-based row.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elrerel.tik.R;

public abstract class FlowLayout extends ViewGroup {

	public int	itemSpacing;
	public int	lineSpacing;
	/**
	 * Rows found by the last onLayout pass; onMeasure never updates it.
	 */
	public int	rowCount;
	public boolean singleLine;

	public int getItemSpacing() {
		return itemSpacing;
	}
	public int getLineSpacing() {
		return lineSpacing;
	}
	public int getRowCount() {
		return rowCount;
	}

	public void setItemSpacing(int itemSpacing) {
		this.itemSpacing = itemSpacing;
	}
	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}
	public void setSingleLine(boolean singleLine) {
		this.singleLine = singleLine;
	}

	public FlowLayout(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int childCount = getChildCount();
		// Without this early exit the count would stay at 1 even though nothing is placed.
		if (childCount == 0) {
			rowCount = 0;
			return;
		}

		rowCount = 1;

		boolean isRtl = (getLayoutDirection() == android.util.LayoutDirection.RTL);

		// Padding sides swap under RTL so the walk always runs in logical order; mirroring happens
		// only in the layout call.
		int paddingStartX = isRtl ? getPaddingRight() : getPaddingLeft();
		int paddingEndX = isRtl ? getPaddingLeft() : getPaddingRight();
		int paddingY = getPaddingTop();

		int accX = paddingStartX;
		int accY = paddingY;
		// Bottom edge of the last placed child; the next row starts below it.
		int bottomPos = paddingY;

		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view.getVisibility() == View.GONE) {
				// Gone children take no space and get row tag -1, so readers of the tag can skip
				// them.
				view.setTag(R.id.row_index_key, -1);
				continue;
			}

			int startMargin = 0;
			int endMargin = 0;
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
				startMargin = mlp.getMarginStart();
				endMargin = mlp.getMarginEnd();
			}

			int leftPos = accX + startMargin;
			int rightPos = leftPos + view.getMeasuredWidth();

			int containerWidth = right - left;

			// Example: width 300, end padding 10, accX 200, no margin, child width 120 gives
			// rightPos 320 > 290, so the child starts a new row lineSpacing below the previous
			// child's bottom.
			if (!singleLine && rightPos > containerWidth - paddingEndX) {
				leftPos = paddingStartX + startMargin;
				rightPos = leftPos + view.getMeasuredWidth();
				accY = bottomPos + lineSpacing;
				accX = paddingStartX;
				rowCount++;
			}

			view.setTag(R.id.row_index_key, rowCount - 1);

			int topPos = accY;
			bottomPos = topPos + view.getMeasuredHeight();

			// Mirroring against the container width: logical 10..50 in a 300-wide view lands at
			// 250..290.
			if (isRtl) {
				view.layout(
						containerWidth - rightPos,
						topPos,
						containerWidth - leftPos,
						bottomPos);
			} else {
				view.layout(
						leftPos,
						topPos,
						rightPos,
						bottomPos);
			}

			// The advance adds both margins plus itemSpacing, so a start margin stacks on the
			// previous end margin.
			accX += view.getMeasuredWidth() + startMargin + endMargin + itemSpacing;
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// UNSPECIFIED width means no limit; MAX_VALUE keeps rows from ever wrapping.
		if (widthMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.AT_MOST)
		{
			maxWidth = Integer.MAX_VALUE;
		}

		int layoutWidth = getPaddingLeft();
		int accumHeight = getPaddingTop();
		int childBottom = accumHeight;
		int maxChildRight = 0;

		int maxRight = maxWidth - getPaddingRight();

		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view.getVisibility() == View.GONE) {
				continue;
			}

			// Children get the parent's own specs, so their margins are not taken off the
			// available size.
			measureChild(view, widthMeasureSpec, heightMeasureSpec);

			int startMargin = 0;
			int endMargin = 0;
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
				startMargin = mlp.leftMargin;
				endMargin = mlp.rightMargin;
			}

			// A child that would end past maxRight starts a new row at the left padding.
			if (layoutWidth + startMargin + view.getMeasuredWidth() > maxRight && !singleLine) {
				layoutWidth = getPaddingLeft();
				accumHeight = childBottom + lineSpacing;
			}

			int childRight = layoutWidth + startMargin + view.getMeasuredWidth();
			childBottom = accumHeight + view.getMeasuredHeight();

			if (childRight > maxChildRight) {
				maxChildRight = childRight;
			}

			layoutWidth += view.getMeasuredWidth() + startMargin + endMargin + itemSpacing;

			// End margin counts toward width only at the final index; earlier ones lie between
			// items.
			if (i == getChildCount() - 1) {
				maxChildRight += endMargin;
			}
		}

		int desiredWidth = maxChildRight + getPaddingRight();
		int desiredHeight = childBottom + getPaddingBottom();

		// Example: content 420 under AT_MOST 360 gives 360; UNSPECIFIED keeps the content size.
		switch (widthMode) {
		case MeasureSpec.EXACTLY:
			desiredWidth = maxWidth;
			break;
		case MeasureSpec.AT_MOST:
			desiredWidth = Math.min(desiredWidth, maxWidth);
			break;
		default:
			break;
		}

		switch (heightMode) {
		case MeasureSpec.EXACTLY:
			desiredHeight = heightSize;
			break;
		case MeasureSpec.AT_MOST:
			desiredHeight = Math.min(desiredHeight, heightSize);
			break;
		default:
			break;
		}

		setMeasuredDimension(desiredWidth, desiredHeight);
	}
}
