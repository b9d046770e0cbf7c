/*
 * Draws a linear progress track, flat or wavy, with rounded ends and an optional stop dot.
 * drawIndicator must run first each frame: it sets up the canvas and stores thickness, radii,
 * amplitude and length scale for the other draw methods. Segments are given as fractions of the
 * width and drawn in coordinates centred on the track, as a stroked line, a slice of a cached wave
 * path, or, when too short to stroke, as overlapping cap shapes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

public final class RangeSliderTrackDrawable extends TrackPainter
{
    /**
     * Width the cached path was built for; a new rect width triggers rebuildPath.
     */
    public float width;
    /**
     * Pair of PathPoint objects reused as the start and end of each segment drawn.
     */
    public Pair endpoints;
    public float endRadius;
    public int cachedWavelength;
    /**
     * Length of one wave period after rebuildPath spreads whole periods over the width.
     */
    public float unitWidth;
    public float scaledAmplitude;
    public float trackThickness;
    public float startRadius;
    /**
     * Fraction of the track length still shown; below 1 only while hiding with hideBehavior 3.
     */
    public float progressScale;
    public boolean inverted;

    public RangeSliderTrackDrawable(final IndicatorSpec indicatorSpec) {
        super(indicatorSpec);
    }

    @Override
    public final void drawIndicator(final Canvas canvas, final Rect rect, final float progressScale, final boolean showing, final boolean hiding) {
        if (this.width != rect.width()) {
            this.width = rect.width();
            this.rebuildPath();
        }
        final float height = this.getTrackHeight();
        // Origin moves to the rect's horizontal centre and the track's vertical centre, pushed
        // down so a thinner track sits on the rect's bottom: rect height 20 and track 8 add 6,
        // centring the track at 16 so it spans 12 to 20.
        canvas.translate(rect.left + rect.width() / 2.0f, rect.top + rect.height() / 2.0f + Math.max(0.0f, (rect.height() - height) / 2.0f));
        final LinearIndicatorSpec spec = (LinearIndicatorSpec)this.spec;
        if (spec.mirrored) {
            canvas.scale(-1.0f, 1.0f);
        }
        final float width = this.width;
        final float halfHeight = height / 2.0f;
        canvas.clipRect(-width / 2.0f, -halfHeight, width / 2.0f, halfHeight);
        // Thickness, radii and amplitude shrink with progressScale so the track grows or collapses
        // during show and hide.
        this.trackThickness = spec.trackThickness * progressScale;
        this.startRadius = Math.min(spec.trackThickness / 2.0f, spec.trackCornerRadius()) * progressScale;
        this.scaledAmplitude = spec.waveAmplitude * progressScale;
        this.endRadius = Math.min(spec.trackThickness / 2.0f, spec.innerCornerRadius()) * progressScale;
        if (showing || hiding) {
            if ((showing && spec.showBehavior == 2) || (hiding && spec.hideBehavior == 1)) {
                canvas.scale(1.0f, -1.0f);
            }
            if (showing || (hiding && spec.hideBehavior != 3)) {
                // Shifts the thinner track by half the lost thickness so one edge stays put;
                // thickness 8 at scale 0.25 moves it 3.
                canvas.translate(0.0f, (1.0f - progressScale) * spec.trackThickness / 2.0f);
            }
        }
        if (hiding && spec.hideBehavior == 3) {
            // This hide behaviour shortens the track along its length instead, applied in
            // drawSegmentPair.
            this.progressScale = progressScale;
        }
        else {
            this.progressScale = 1.0f;
        }
    }

    @Override
    public final void drawBackground(final Canvas canvas, final Paint paint, final int color, int scaleAlpha) {
        scaleAlpha = GraphicsMath.scaleAlpha(color, scaleAlpha);
        this.inverted = false;
        final LinearIndicatorSpec spec = (LinearIndicatorSpec)this.spec;
        final int min = Math.min(spec.stopIndicatorSize, spec.trackThickness);
        // Nothing is drawn when the stop dot has zero size or the computed colour is 0.
        if (min > 0 && scaleAlpha != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(scaleAlpha);
            final Integer offset = spec.stopIndicatorOffset;
            float inset;
            if (offset != null) {
                inset = spec.stopIndicatorSize / 2.0f + offset.floatValue();
            }
            else {
                // Without an explicit offset the dot sits half a thickness in from the end: width
                // 200, thickness 8 and size 4 centre it at x 96.
                inset = this.trackThickness / 2.0f;
            }
            final PathPoint point = new PathPoint(new float[] { this.width / 2.0f - inset, 0.0f }, new float[] { 1.0f, 0.0f });
            final float size = min;
            // The dot's corner radius is the start radius scaled by size over thickness: radius 4,
            // size 4, thickness 8 give 2.
            this.drawCap(canvas, paint, point, size, size, this.startRadius * size / this.trackThickness, null, 0.0f, 0.0f, 0.0f, false);
        }
    }

    @Override
    public final void drawStateSegment(final Canvas canvas, final Paint paint, final ProgressSegment progressSegment, int scaleAlpha) {
        scaleAlpha = GraphicsMath.scaleAlpha(progressSegment.color, scaleAlpha);
        this.inverted = progressSegment.alternate;
        this.drawSegmentPair(canvas, paint, progressSegment.startFraction, progressSegment.endFraction, scaleAlpha, progressSegment.gapSize, progressSegment.gapSize, progressSegment.amplitudeFraction, progressSegment.phaseFraction, true);
    }

    @Override
    public final void drawSegment(final Canvas canvas, final Paint paint, final float start, final float end, int scaleAlpha, final int alpha, final int gap) {
        scaleAlpha = GraphicsMath.scaleAlpha(scaleAlpha, alpha);
        this.inverted = false;
        this.drawSegmentPair(canvas, paint, start, end, scaleAlpha, gap, gap, 0.0f, 0.0f, false);
    }

    @Override
    public final void rebuildPath() {
        final Path path = this.trackPath;
        path.rewind();
        final LinearIndicatorSpec spec = (LinearIndicatorSpec)this.spec;
        if (spec.hasWave(this.inverted)) {
            int wavelength;
            if (this.inverted) {
                wavelength = spec.alternateWavelength;
            }
            else {
                wavelength = spec.wavelength;
            }
            // Only whole periods fit, then they stretch to fill the width: width 200 and
            // wavelength 30 give 6 periods of about 33.3.
            final int cycles = (int)(this.width / wavelength);
            this.unitWidth = this.width / cycles;
            // One extra period is built so a phase shift of up to a period still leaves wave under
            // the whole width.
            for (int i = 0; i <= cycles; ++i) {
                final int base = i * 2;
                path.cubicTo(base + 0.48f, 0.0f, base + 1 - 0.48f, 1.0f, base + 1.0f, 1.0f);
                path.cubicTo(base + 1 + 0.48f, 1.0f, base + 2 - 0.48f, 0.0f, base + 2.0f, 0.0f);
            }
            final Matrix transform = this.pathTransform;
            transform.reset();
            // Scaling y by -2 and adding 1 maps the unit rise 0..1 onto 1..-1, giving a wave
            // centred on 0 with amplitude 1, each period unitWidth long.
            transform.setScale(this.unitWidth / 2.0f, -2.0f);
            transform.postTranslate(0.0f, 1.0f);
            path.transform(transform);
        }
        else {
            path.lineTo(this.width, 0.0f);
        }
        this.pathMeasure.setPath(path, false);
    }

    public final void drawSegmentPair(final Canvas canvas, final Paint paint, final float startFraction, final float endFraction, final int color, final int startGap, final int endGap, final float amplitudeFraction, final float phaseFraction, final boolean wavy) {
        final Pair endpoints = this.endpoints;
        final float clampedStart = GraphicsMath.clampFloat(startFraction, 0.0f, 1.0f);
        final float clampedEnd = GraphicsMath.clampFloat(endFraction, 0.0f, 1.0f);
        // Fractions are clamped to 0..1 then squeezed into the last progressScale of the track: at
        // progressScale 0.5, fraction 0 becomes 0.5 and 1 stays 1.
        final float start = ThemeResolver.lerp(1.0f - this.progressScale, 1.0f, clampedStart);
        final float end = ThemeResolver.lerp(1.0f - this.progressScale, 1.0f, clampedEnd);
        // The gap ramps in over the first 1% of the track: start 0 gets none, start 0.005 with gap
        // 4 gets 2, and from 0.01 on the full gap.
        final int startInset = (int)(GraphicsMath.clampFloat(start, 0.0f, 0.01f) * startGap / 0.01f);
        // Mirror of the start rule: an end at 1 gets no gap and one at or below 0.99 the full gap,
        // so only boundaries between segments are spaced.
        final int endInset = (int)((1.0f - GraphicsMath.clampFloat(end, 0.99f, 1.0f)) * endGap / 0.01f);
        final int startPx = (int)(start * this.width + startInset);
        final int endPx = (int)(end * this.width - endInset);
        float startRadius = this.startRadius;
        float endRadius;
        if (this.startRadius != this.endRadius) {
            // Blend the corner radius near both ends of the track
            final float limit = Math.max(this.startRadius, this.endRadius) / this.width;
            // Ends within the larger radius in pixels of a track edge blend from the outer toward
            // the inner radius: radii 4 and 2 on width 200 give limit 0.02, so startPx 2 yields 3.
            startRadius = ThemeResolver.lerp(this.startRadius, this.endRadius, GraphicsMath.clampFloat(startPx / this.width, 0.0f, limit) / limit);
            endRadius = ThemeResolver.lerp(this.startRadius, this.endRadius, GraphicsMath.clampFloat((this.width - endPx) / this.width, 0.0f, limit) / limit);
        }
        else {
            endRadius = startRadius;
        }
        final float originX = -this.width / 2.0f;
        final LinearIndicatorSpec spec = (LinearIndicatorSpec)this.spec;
        int waveMode;
        if (spec.hasWave(this.inverted) && wavy && amplitudeFraction > 0.0f) {
            waveMode = 1;
        }
        else {
            waveMode = 0;
        }
        // Gaps can push the start past the end; such a segment draws nothing.
        if (startPx > endPx) {
            return;
        }
        // startX and endX are the cap centres, one radius in from each end of the segment.
        final float startX = startPx + startRadius;
        final float endX = endPx - endRadius;
        final float startWidth = startRadius * 2.0f;
        final float endWidth = endRadius * 2.0f;
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(this.trackThickness);
        ((PathPoint)endpoints.first).reset();
        ((PathPoint)endpoints.second).reset();
        ((PathPoint)endpoints.first).offsetX(startX + originX);
        ((PathPoint)endpoints.second).offsetX(endX + originX);
        // A segment starting at the left edge and shorter than its start cap is drawn as that cap
        // clipped to the end cap's shape.
        if (startPx == 0 && endX + endRadius < startX + startRadius) {
            this.drawCap(canvas, paint, (PathPoint)endpoints.first, startWidth, this.trackThickness, startRadius, (PathPoint)endpoints.second, endWidth, this.trackThickness, endRadius, true);
            return;
        }
        // A segment shorter than its end cap is drawn as that cap clipped to the start cap's
        // shape.
        if (startX - startRadius > endX - endRadius) {
            this.drawCap(canvas, paint, (PathPoint)endpoints.second, endWidth, this.trackThickness, endRadius, (PathPoint)endpoints.first, startWidth, this.trackThickness, startRadius, false);
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        Paint.Cap cap;
        if (spec.hasRoundCaps()) {
            cap = Paint.Cap.ROUND;
        }
        else {
            cap = Paint.Cap.BUTT;
        }
        paint.setStrokeCap(cap);
        if (waveMode == 0) {
            final float[] startPosition = ((PathPoint)endpoints.first).position;
            final float startPointX = startPosition[0];
            final float startPointY = startPosition[1];
            final float[] endPosition = ((PathPoint)endpoints.second).position;
            canvas.drawLine(startPointX, startPointY, endPosition[0], endPosition[1], paint);
        }
        else {
            float startDistance = startX / this.width;
            float endDistance = endX / this.width;
            int wavelength;
            if (this.inverted) {
                wavelength = spec.alternateWavelength;
            }
            else {
                wavelength = spec.wavelength;
            }
            // cachedWavelength holds the last wavelength used. Switching between normal and
            // alternate wavelength forces a rebuild.
            if (wavelength != this.cachedWavelength) {
                this.cachedWavelength = wavelength;
                this.rebuildPath();
            }
            final Path segmentPath = this.segmentPath;
            segmentPath.rewind();
            float offset = -this.width / 2.0f;
            final boolean hasWave = spec.hasWave(this.inverted);
            if (hasWave) {
                // The path holds cycles + 1 periods, so width fraction d maps to (d + phase) times
                // cycles/(cycles + 1) of its length; with 6 cycles and phaseFraction 0.5, d 0
                // lands at 0.5/7, half a period in, and the offset below shifts it back into
                // place.
                final float cycles = this.width / this.unitWidth;
                final float phase = phaseFraction / cycles;
                final float ratio = cycles / (cycles + 1.0f);
                startDistance = (startDistance + phase) * ratio;
                endDistance = (endDistance + phase) * ratio;
                offset -= this.unitWidth * phaseFraction;
            }
            final PathMeasure measure = this.pathMeasure;
            final float startLength = measure.getLength() * startDistance;
            final float endLength = measure.getLength() * endDistance;
            // Length fractions follow width fractions because every period of the path has the
            // same arc length.
            measure.getSegment(startLength, endLength, segmentPath, true);
            final PathPoint first = (PathPoint)endpoints.first;
            first.reset();
            // Endpoint positions and tangents come from the unscaled path and get the same shift
            // and scale, so caps follow the curve's slope.
            measure.getPosTan(startLength, first.position, first.tangent);
            final PathPoint second = (PathPoint)endpoints.second;
            second.reset();
            measure.getPosTan(endLength, second.position, second.tangent);
            final Matrix transform = this.pathTransform;
            transform.reset();
            transform.setTranslate(offset, 0.0f);
            first.offsetX(offset);
            second.offsetX(offset);
            // The unit wave spans -1..1, so its height becomes ±scaledAmplitude×amplitudeFraction.
            // The endpoints are scaled the same way so caps stay on the curve.
            if (hasWave) {
                final float amplitude = this.scaledAmplitude * amplitudeFraction;
                transform.postScale(1.0f, amplitude);
                first.scaleY(amplitude);
                second.scaleY(amplitude);
            }
            segmentPath.transform(transform);
            canvas.drawPath(segmentPath, paint);
        }
        // Round stroke caps already close both ends; butt-capped strokes get separate rounded caps
        // where an end lies inside the track with a nonzero radius.
        if (spec.hasRoundCaps()) {
            return;
        }
        if (startX > 0.0f && startRadius > 0.0f) {
            this.drawCap(canvas, paint, (PathPoint)endpoints.first, startWidth, this.trackThickness, startRadius, null, 0.0f, 0.0f, 0.0f, false);
        }
        if (endX < this.width && endRadius > 0.0f) {
            this.drawCap(canvas, paint, (PathPoint)endpoints.second, endWidth, this.trackThickness, endRadius, null, 0.0f, 0.0f, 0.0f, false);
        }
    }

    public final void drawCap(final Canvas canvas, final Paint paint, final PathPoint point, final float capWidth, final float capHeight, final float radius, final PathPoint other, float otherWidth, final float otherHeight, final float otherRadius, final boolean atStart) {
        // Cap height is capped at the track thickness, and the rect is centred on the origin so it
        // can be drawn after moving and rotating to a point.
        final float min = Math.min(capHeight, this.trackThickness);
        final float left = -capWidth / 2.0f;
        final float top = -min / 2.0f;
        final float right = capWidth / 2.0f;
        final float bottom = min / 2.0f;
        final RectF capRect = new RectF(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        if (other != null) {
            final float[] tangent = other.tangent;
            final float[] position = other.position;
            final float otherMin = Math.min(otherHeight, this.trackThickness);
            // The other cap's corner scales with its height over the thickness and never exceeds
            // half its width.
            final float otherCorner = Math.min(otherWidth / 2.0f, otherRadius * otherMin / this.trackThickness);
            final RectF halfRect = new RectF();
            if (atStart) {
                // If the clipping cap's left edge lies right of this cap's left edge, the clip
                // widens leftward by that overlap so it does not cut this cap; the end case checks
                // the right edges the same way.
                final float overlap = position[0] - otherCorner - (point.position[0] - radius);
                if (overlap > 0.0f) {
                    other.offsetX(-overlap / 2.0f);
                    otherWidth += overlap;
                }
                // The inner half of this cap is squared off toward the other cap while the round
                // rect keeps its outer corners.
                halfRect.set(0.0f, top, right, bottom);
            }
            else {
                final float overlap = position[0] + otherCorner - (point.position[0] + radius);
                if (overlap < 0.0f) {
                    other.offsetX(-overlap / 2.0f);
                    otherWidth -= overlap;
                }
                halfRect.set(left, top, 0.0f, bottom);
            }
            final RectF otherRect = new RectF(-otherWidth / 2.0f, -otherMin / 2.0f, otherWidth / 2.0f, otherMin / 2.0f);
            canvas.translate(position[0], position[1]);
            canvas.rotate(TrackPainter.rotationOf(tangent));
            final Path path = new Path();
            path.addRoundRect(otherRect, otherCorner, otherCorner, Path.Direction.CCW);
            // Everything drawn next is clipped to the other cap's rounded shape at its own
            // position and angle, so a short segment becomes the overlap of both caps.
            canvas.clipPath(path);
            canvas.rotate(-TrackPainter.rotationOf(tangent));
            canvas.translate(-position[0], -position[1]);
            final float[] pointPosition = point.position;
            canvas.translate(pointPosition[0], pointPosition[1]);
            canvas.rotate(TrackPainter.rotationOf(point.tangent));
            canvas.drawRect(halfRect, paint);
            canvas.drawRoundRect(capRect, radius, radius, paint);
        }
        else {
            final float[] pointPosition = point.position;
            canvas.translate(pointPosition[0], pointPosition[1]);
            canvas.rotate(TrackPainter.rotationOf(point.tangent));
            canvas.drawRoundRect(capRect, radius, radius, paint);
        }
        canvas.restore();
    }
}
