/*
 * Custom view that plots two rate series of up to 60 samples each as smoothed curves over a
 * three-line grid. The constructor takes colors from the current theme and scales stroke widths by
 * screen density. onDraw finds the peak of both series, rounds it up to a scale step and labels
 * the top line with that rate. Once at least two samples exist, it draws the upload series as a
 * filled accent curve and the download series as a line on top. buildCurve writes into the shared
 * linePath, so each curve must be drawn or copied before the next call.
 */
package com.elrerel.tik;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

import androidx.core.graphics.ColorUtils;

public class TrafficChartView extends View {

    public final float[] uploadSamples = new float[60];
    public final float[] downloadSamples = new float[60];
    /**
     * Only indices below sampleCount are read, so it must stay between 0 and the 60-slot array
     * length.
     */
    public int sampleCount;

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path linePath = new Path();
    public final Path fillPath = new Path();
    public final float density;

    public TrafficChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;

        int accent = resolveThemeColor(R.attr.colorPrimary);
        linePaint.setColor(accent);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.5f * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint.setColor(ColorUtils.setAlphaComponent(accent, 40));
        fillPaint.setStyle(Paint.Style.FILL);

        activePaint.setColor(context.getColor(R.color.status_active));
        activePaint.setStyle(Paint.Style.STROKE);
        activePaint.setStrokeWidth(2f * density);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setStrokeJoin(Paint.Join.ROUND);

        gridPaint.setColor(resolveThemeColor(R.attr.colorOutlineVariant));
        gridPaint.setStrokeWidth(density);

        textPaint.setColor(resolveThemeColor(R.attr.colorOnSurfaceVariant));
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 11f, getResources().getDisplayMetrics()));
    }

    public final int resolveThemeColor(int attr) {
        TypedValue value = new TypedValue();
        // Resolving with references followed makes value.data the final color when the attribute
        // resolves to a color.
        getContext().getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static String formatRate(Context context, double bitsPerSecond) {
        // Rates of one million bits per second or more show as megabits with one decimal, so
        // 2,500,000 gives "2.5 " plus the Mbps unit; lower rates round to whole kilobits, so
        // 500,000 gives "500". Locale.US keeps the decimal point fixed.
        if (bitsPerSecond >= 1_000_000) {
            return new StringBuilder(String.format(Locale.US, "%.1f ",
                    bitsPerSecond / 1_000_000)).append(context.getString(R.string.unit_mbps)).toString();
        }
        return Math.round(bitsPerSecond / 1_000) + " " + context.getString(R.string.unit_kbps);
    }

    public final void buildCurve(float[] samples, float left, float step, float top, float bottom, float max) {
        Path path = linePath;
        path.reset();
        float range = bottom - top;
        float previousX = left;
        // A sample equal to max maps to top and zero maps to bottom. samples[0] is read
        // unconditionally, which is why onDraw calls this only with two or more samples.
        float previousY = bottom - samples[0] / max * range;
        path.moveTo(previousX, previousY);
        for (int index = 1; index < sampleCount; index++) {
            float currentX = left + index * step;
            float currentY = bottom - samples[index] / max * range;
            float midX = (previousX + currentX) / 2f;
            // Both control points sit at the horizontal midpoint, one at the previous height and
            // one at the current height, which gives a flat tangent at every sample.
            path.cubicTo(midX, previousY, midX, currentY, currentX, currentY);
            previousX = currentX;
            previousY = currentY;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        // The top grid line sits below one text height plus a gap, leaving room for the scale
        // label above it.
        float top = getPaddingTop() + textPaint.getTextSize() + 6f * density;
        float bottom = getHeight() - getPaddingBottom() - 1f * density;
        // Padding that leaves no drawing area skips all drawing.
        if (right <= left || bottom <= top) return;

        float max = 0f;
        for (int i = 0; i < sampleCount; i++)
            max = Math.max(max, Math.max(uploadSamples[i], downloadSamples[i]));
        // scale grows 100k -> 200k -> 500k -> 1M -> 2M ... until it covers the peak
        float nice = 100_000f;
        // With a peak of 750,000 the scale goes 100k, 200k, 500k, 1M and stops, so every curve
        // stays inside the grid. With no samples the peak is 0 and the scale stays at 100k.
        float[] steps = {2f, 2.5f, 2f};
        int step = 0;
        while (nice < max) nice *= steps[step++ % 3];

        canvas.drawLine(left, top, right, top, gridPaint);
        canvas.drawLine(left, (top + bottom) / 2f, right, (top + bottom) / 2f, gridPaint);
        canvas.drawLine(left, bottom, right, bottom, gridPaint);
        canvas.drawText(formatRate(getContext(), nice), left, top - 5f * density, textPaint);

        // With fewer than two samples only the grid and the scale label are drawn.
        if (sampleCount < 2) return;
        float horizontalStep = (right - left) / 59f;
        // The last sample lands on the right edge. With 60 samples the offset equals left, and
        // with 10 samples the curve starts nine steps left of the right edge.
        float offset = right - (sampleCount - 1) * horizontalStep;

        buildCurve(uploadSamples, offset, horizontalStep, top, bottom, nice);
        // The fill copies the upload line and closes it down to the baseline, so only the area
        // under the upload curve is shaded.
        fillPath.set(linePath);
        fillPath.lineTo(right, bottom);
        fillPath.lineTo(offset, bottom);
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(linePath, linePaint);

        // Drawn after the fill so the download line stays visible on top.
        buildCurve(downloadSamples, offset, horizontalStep, top, bottom, nice);
        canvas.drawPath(linePath, activePaint);
    }
}
