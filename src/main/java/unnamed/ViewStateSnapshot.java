/*
 * A snapshot of a view's position, size, rotation and custom attributes at one point along a
 * motion path, ordered by position. It can be filled from constraint data, or rebased onto another
 * snapshot as polar coordinates around a path. It can then compute a center point from
 * interpolated attribute values. NaN marks alpha and rotation as unset.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.LinkedHashMap;

public final class ViewStateSnapshot implements Comparable {
    /**
     * The names follow the attribute ids used by the switches below: 1 x, 2 y, 3 width, 4 height.
     */
    public static final String[] SUPPORTED_ATTRIBUTES = {"position", "x", "y", "width", "height", "pathRotate"};
    public float alpha;
    public EasingCurve easing;
    public LinkedHashMap<String, ConstraintAttribute> customAttributes;
    public int curveType;
    public PathController path;
    public float height;
    public int mode;
    public int pathMode;
    public float position;
    public float rotation;
    public float time;
    public float width;
    public float x;
    public float y;
    public double[] cacheValues;
    public double[] cacheDeltas;
    public int attributeCount;

    public ViewStateSnapshot() {
        mode = 0;
        // 0/0 gives NaN, which means unset; setupRelative checks rotation for it.
        alpha = 0.0f / 0.0f;
        pathMode = -1;
        curveType = -1;
        rotation = 0.0f / 0.0f;
        path = null;
        customAttributes = new LinkedHashMap<>();
        attributeCount = 0;
        cacheValues = new double[18];
        cacheDeltas = new double[18];
    }

    /**
     * Two values differ if they are more than 1e-6 apart, or if exactly one of them is NaN; two
     * NaNs count as equal. For example, 1.0 and 1.0000005 are equal, while NaN and 0 differ.
     */
    public static boolean isDifferent(float first, float second) {
        boolean z = (Float.isNaN(first) || Float.isNaN(second));
        if (!z) {
            return (Math.abs(first - second) > 1E-6f);
        }
        return ((Float.isNaN(first)) != (Float.isNaN(second)));
    }

    /**
     * Reads x, y, width and height from the values by attribute id, ignoring other ids. It then
     * writes the point at fractions locationX and locationY of that box into anchor. For example,
     * x 10, width 100 and locationX 0.5 give anchor[0] = 110 * 0.5 + 0.5 * 10 = 60.
     */
    public static void setAnchorPoint(
            float locationX,
            float locationY,
            float[] anchor,
            int[] attributes,
            double[] values,
            double[] deltas) {
        float deltaX = 0.0f;
        float deltaWidth = 0.0f;
        float deltaY = 0.0f;
        float deltaHeight = 0.0f;
        for (int i = 0; i < attributes.length; ++i) {
            float value = (float) values[i];
            double delta = deltas[i];
            switch (attributes[i]) {
                case 1 :
                    deltaX = value;
                    break;
                case 2 :
                    deltaY = value;
                    break;
                case 3 :
                    deltaWidth = value;
                    break;
                case 4 :
                    deltaHeight = value;
                    break;
                default :
                    break;
            }
        }
        float left = deltaX - 0.0f * deltaWidth / 2.0f;
        float top = deltaY - 0.0f * deltaHeight / 2.0f;
        anchor[0] = (deltaWidth * 1.0f + left) * locationX + (1.0f - locationX) * left + 0.0f;
        anchor[1] = (deltaHeight * 1.0f + top) * locationY + (1.0f - locationY) * top + 0.0f;
    }

    public final void setFromConstraints(androidx.constraintlayout.widget.a.a_2 control) {
        // Easing, path mode, curve type, alpha, mode and rotation are copied from the fields of
        // control before custom attributes are collected.
        easing = EasingCurve.of(control.d.d);
        androidx.constraintlayout.widget.a.c d2 = control.d;
        pathMode = d2.e;
        curveType = d2.b;
        alpha = d2.h;
        mode = d2.f;
        rotation = control.e.B;
        for (String str : control.g.keySet()) {
            ConstraintAttribute constraint = control.g.get(str);
            // Null entries are skipped, and so are reference, boolean and string attributes; only
            // the remaining types end up in customAttributes.
            if (constraint == null) continue;

            switch (constraint.c) {
                case REFERENCE_TYPE:
                case BOOLEAN_TYPE:
                case STRING_TYPE:
                    break;
                default:
                    customAttributes.put(str, constraint);
            }
        }
    }

    /**
     * Rebases this snapshot on endFrame. x becomes the distance between the two box centers, y
     * becomes an angle, and path is set so that getCenterPoint can turn them back into
     * coordinates. Without a rotation, the angle is atan2 plus pi/2. For example, a center 10
     * above endFrame's (dx 0, dy -10) gives x 10 and y 0.
     */
    public final void setupRelative(final PathController relativeTo, final ViewStateSnapshot endFrame) {
        double centerRelativeToEndX = width / 2.0f + x - endFrame.x - endFrame.width / 2.0f;
        double centerRelativeToEndY =
                (height / 2.0f + y - endFrame.y - endFrame.height / 2.0f);
        path = relativeTo;
        x = ((float) Math.hypot(centerRelativeToEndY, centerRelativeToEndX));
        if (Float.isNaN(rotation)) {
            y = ((float) (Math.atan2(centerRelativeToEndY, centerRelativeToEndX) + 1.5707963267948966D));
        } else {
            // A set rotation, in degrees, replaces the computed angle.
            y = ((float) Math.toRadians(rotation));
        }
    }

    @Override
    public final int compareTo(final Object o) {
        ViewStateSnapshot other = (ViewStateSnapshot) o;
        return Float.compare(position, other.position);
    }

    public final void setBounds(final float x, final float y, final float width, final float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Starts from the stored bounds and replaces any of them found in values by attribute id. It
     * then writes the box center to centerPoint[offset] and centerPoint[offset + 1].
     */
    public final void getCenterPoint(
            double translationPathPosition,
            final int[] attributes,
            final double[] values,
            final float[] centerPoint,
            int offset) {
        float def_x = x;
        float def_y = y;
        float def_width = width;
        float def_height = height;
        for (int i = 0; i < attributes.length; ++i) {
            switch (attributes[i]) {
                case 0 :
                    break;
                case 1 :
                    def_x = (float) values[i];
                    break;
                case 2 :
                    def_y = (float) values[i];
                    break;
                case 3 :
                    def_width = (float) values[i];
                    break;
                case 4 :
                    def_height = (float) values[i];
                    break;
                default :
                    break;
            }
        }
        // With a path, x and y are the radius and angle from setupRelative, and the box is placed
        // at that polar offset from the path center. For example, radius 10, angle 0, path center
        // (50, 50) and a 20 by 20 box give a center of (50, 40).
        if (path != null) {
            float[] pathCenter = new float[2];
            path.getCenter(translationPathPosition, pathCenter, new float[2]);
            float pathX = pathCenter[0];
            float pathY = pathCenter[1];
            double radius = def_x;
            double angle = def_y;
            def_x = (float) (Math.sin(angle) * radius + pathX - def_width / 2.0f);
            def_y = (float) (pathY - Math.cos(angle) * radius - def_height / 2.0f);
        }
        centerPoint[offset] = (def_width / 2.0f + def_x
                + 0.0f);
        centerPoint[offset + 1] = (def_height / 2.0f + def_y
                + 0.0f);
    }

    /**
     * Leaves every field at its Java default: alpha and rotation are 0 rather than NaN, and the
     * map and cache arrays are null.
     */
    public ViewStateSnapshot(int key) {}
}
