/*
 * Text view that, after each text appearance is applied, also applies a line height read from that
 * same appearance. A theme flag can turn this step off.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.elrerel.tik.R;

public final class LineHeightTextView extends AppCompatTextView {

  public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  @Override
  public void setTextAppearance(Context context, int resId) {
    super.setTextAppearance(context, resId);
    if (!CommonUtils.resolveBoolean(context.getTheme(), R.attr.textAppearanceLineHeightEnabled, true)) {
      return;
    }
    TypedArray attributes =
        context.getTheme().obtainStyledAttributes(resId, StyleableAttrs.TEXT_APPEARANCE);
    Context viewContext = getContext();
    // These are indices into the TEXT_APPEARANCE array, tried in order, and -1 marks a value as
    // unset. For example, if index 2 reads -1 and index 4 reads 20, the line height becomes 20.
    int[] lineHeightIndices = {2, 4};
    int lineHeight = -1;
    // first line height attribute that is set wins
    for (int index = 0; index < 2 && lineHeight < 0; index++) {
      lineHeight = CommonUtils.readDimension(viewContext, attributes, lineHeightIndices[index], -1);
    }
    // The typed array is recycled before the result is used; lineHeight is already a plain int by
    // then.
    attributes.recycle();
    if (lineHeight >= 0) {
      setLineHeight(lineHeight);
    }
  }
}
