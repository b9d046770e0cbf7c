package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

/**
 * Draws a progress indicator's track and segments for a spec; keeps the paths it reuses.
 */
public abstract class TrackPainter {
    public final IndicatorSpec spec;
    /**
     * Paths, matrix and measure are reused across draws instead of allocated each time, so one
     * painter must not draw on two threads at once.
     */
    public final Path trackPath = new Path();
    public final Path segmentPath = new Path();
    public final Matrix pathTransform = new Matrix();
    public final PathMeasure pathMeasure = new PathMeasure();

    public TrackPainter(IndicatorSpec spec) {
        this.spec = spec;
    }

    /** The height the track needs: its thickness plus the wave's swing. */
    public float getTrackHeight() {
        // Example: thickness 4 and amplitude 3 give 10, the wave swinging 3 above and 3 below.
        return spec.trackThickness + spec.waveAmplitude * 2.0f;
    }

    /** The angle in degrees of a tangent vector. */
    public static float rotationOf(float[] tangent) {
        // atan2 takes y first: (1, 0) gives 0, (0, 1) gives 90, (-1, 0) gives 180.
        return (float) Math.toDegrees(Math.atan2(tangent[1], tangent[0]));
    }

    public abstract void drawIndicator(Canvas canvas, Rect rect, float progressScale, boolean showing, boolean hiding);

    public abstract void drawBackground(Canvas canvas, Paint paint, int color, int alpha);

    public abstract void drawStateSegment(Canvas canvas, Paint paint, ProgressSegment segment, int alpha);

    public abstract void drawSegment(Canvas canvas, Paint paint, float start, float end, int color, int alpha, int gap);

    public abstract void rebuildPath();
}
