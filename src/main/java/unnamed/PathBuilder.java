/*
 * Records a path as a list of line operations plus a parallel list of shadow operations, tracking
 * the current end point and heading in degrees. reset starts each path and the constructor calls
 * it with a start heading of 270. lineTo appends a line and first adds a corner arc to the shadow
 * list when the heading changes by no more than 180 degrees. applyTo replays only the line
 * operations onto a Path through the given matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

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
        // The turn is brought into 0 to 360, e.g. from 270 to 0 gives (0 - 270 + 360) % 360 = 90.
        float turn = (angle - currentRotation + 360.0F) % 360.0F;
        // Turns over 180 degrees add no arc and leave the heading unchanged here.
        if (turn > 180.0F) return;
        ArcShape arc = new ArcShape(this.endX, this.endY, this.endX, this.endY);
        arc.startAngle = this.currentAngle;
        arc.sweepAngle = turn;
        ArcShadow arcShadow = new ArcShadow(arc);
        this.shadowOperations.add(arcShadow);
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
        LineOperation line = new LineOperation();
        line.x = x;
        line.y = y;
        this.operations.add(line);
        LineShadow shadow = new LineShadow(line, this.endX, this.endY);
        float targetHeading = shadow.angle() + 270.0F;
        float heading = shadow.angle() + 270.0F;
        rotateTo(targetHeading);
        this.shadowOperations.add(shadow);
        // The heading is set here whether or not rotateTo added an arc.
        this.currentAngle = heading;
        this.endX = x;
        this.endY = y;
    }

    public final void reset(float startY, float startAngle, float sweepAngle)
    {
        this.startY = startY;
        this.endX = 0.0F;
        this.endY = startY;
        this.currentAngle = startAngle;
        // endAngle wraps into 0 to 360, e.g. start 270 with sweep 180 gives 90.
        this.endAngle = (startAngle + sweepAngle) % 360.0F;
        this.operations.clear();
        this.shadowOperations.clear();
    }
}
