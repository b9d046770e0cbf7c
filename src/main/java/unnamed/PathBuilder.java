package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * Records drawing operations and a separate list of shadow operations. currentAngle holds the
 * heading of the last edge, used to add corner arcs.
 */
public final class PathBuilder {
    public final ArrayList operations = new ArrayList();
    public final ArrayList shadowOperations = new ArrayList();
    public float startY;
    public float endX;
    public float endY;
    public float currentAngle;
    public float endAngle;

    public PathBuilder() {
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void rotateTo(float angle)
    {
        float currentRotation = this.currentAngle;
        if (currentRotation == angle) return;
        // The turn is measured in 0 to 360. For example, going from 90 to 30 gives (30 - 90 + 360)
        // % 360 = 300. That is over 180, so no arc is added and the angle is left as it was.
        var f1 = (angle - currentRotation + 360.0F) % 360.0F;
        if (f1 > 180.0F) return;
        // The corner arc sits at the current end point with zero extent.
        ArcShape border = new ArcShape(this.endX, this.endY, this.endX, this.endY);
        border.startAngle = this.currentAngle;
        border.sweepAngle = f1;
        ArcShadow c = new ArcShadow(border);
        this.shadowOperations.add(c);
        this.currentAngle = angle;
    }

    public final void applyTo(Matrix matrix, Path path)
    {
        int i = this.operations.size();
        for (int j = 0; j < i; j++) {
            ((PathOperation) this.operations.get(j)).applyTo(matrix, path);
        }
    }

    public final void lineTo(float x, float y)
    {
        LineOperation node = new LineOperation();
        node.x = x;
        node.y = y;
        this.operations.add(node);
        LineShadow arc = new LineShadow(node, this.endX, this.endY);
        float f3 = arc.angle();
        var f1 = f3 + 270.0F;
        float f2 = arc.angle() + 270.0F;
        // Adds the corner from the previous heading first. currentAngle is then set to this edge's
        // heading even when rotateTo skipped the turn.
        rotateTo(f1);
        this.shadowOperations.add(arc);
        this.currentAngle = f2;
        this.endX = x;
        this.endY = y;
    }

    public final void reset(float viewportWidth, float startAngle, float sweepAngle)
    {
        // startY and endY both take the first argument and endX resets to 0. endAngle wraps: 270 +
        // 180 gives 450 % 360 = 90.
        this.startY = viewportWidth;
        this.endX = 0.0F;
        this.endY = viewportWidth;
        this.currentAngle = startAngle;
        this.endAngle = (startAngle + sweepAngle) % 360.0F;
        this.operations.clear();
        this.shadowOperations.clear();
    }
}
