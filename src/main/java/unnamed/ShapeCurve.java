/*
 * Interpolates points of one or more dimensions along ascending knots with piecewise cubic Hermite
 * segments. The constructor computes one tangent per knot and dimension, then scales tangents down
 * segment by segment so the curve does not overshoot its data. The query methods find the segment
 * containing x and evaluate hermiteValue or hermiteDerivative there. Outside the knot range,
 * values continue in a straight line whose slope is the derivative at the nearest end. The vector
 * forms write into caller arrays and reuse the slopes buffer across calls, while interpolate and
 * getDerivative read dimension 0 only.
 */
package unnamed;

public final class ShapeCurve extends Interpolator {

    public final double[] xValues;       // knot locations
    public final double[][] yValues;     // values of each dimension at knot locations
    public final double[][] tangents;    // tangents at each knot, limited to avoid overshoot
    public final double[] slopes;        // scratch buffer for the end slopes used when extrapolating, size numDimensions

    /**
     * Builds a monotonic cubic Hermite curve whose tangents are limited to prevent overshoot.
     *
     * @param times  knot positions, in ascending order
     * @param values array of points (one per time), each with the same number of dimensions
     */
    public ShapeCurve(double[] times, double[][] values) {
        // At least two knots are needed: with one, secantSlopes[numPoints - 2] is out of bounds.
        // Times must strictly increase, since an equal pair makes dx zero and the slopes infinite
        // or NaN.
        int numPoints = times.length;
        int numDims = values[0].length;

        this.slopes = new double[numDims];

        double[][] secantSlopes = new double[numPoints - 1][numDims];  // slopes between each point
        double[][] vel = new double[numPoints][numDims];   // tangents at each point

        // Step 1: Calculate initial velocities (tangents)
        for (int dim = 0; dim < numDims; dim++) {
            for (int i = 0; i < numPoints - 1; i++) {
                double dx = times[i + 1] - times[i];
                secantSlopes[i][dim] = (values[i + 1][dim] - values[i][dim]) / dx;

                // Example: times {0, 1, 3} with values {0, 2, 4} give secants 2 and 1. The
                // tangents are then 2 at the first knot, the average 1.5 at the middle knot and 1
                // at the last.
                if (i == 0) {
                    vel[i][dim] = secantSlopes[i][dim];  // first point
                } else {
                    vel[i][dim] = 0.5 * (secantSlopes[i - 1][dim] + secantSlopes[i][dim]); // average of neighbors
                }
            }
            vel[numPoints - 1][dim] = secantSlopes[numPoints - 2][dim];  // last point
        }

        // Step 2: Limit tangents to prevent overshoot
        for (int i = 0; i < numPoints - 1; i++) {
            for (int dim = 0; dim < numDims; dim++) {
                double slope = secantSlopes[i][dim];

                // A flat segment gets zero tangents at both ends, so the curve stays flat between
                // equal values. This also overrides a tangent already set by the previous segment.
                if (slope == 0) {
                    vel[i][dim] = 0;
                    vel[i + 1][dim] = 0;
                } else {
                    // a and b are the tangents measured relative to the secant. If their vector is
                    // longer than 3, both are scaled by the same factor onto radius 3. Example:
                    // secant 1 with tangents 3 and 3 gives length 4.243 and scale 0.707, so both
                    // tangents become about 2.12.
                    double a = vel[i][dim] / slope;
                    double b = vel[i + 1][dim] / slope;
                    double magnitude = Math.hypot(a, b);

                    if (magnitude > 3.0) {
                        double scale = 3.0 / magnitude;
                        vel[i][dim] = scale * a * slope;
                        vel[i + 1][dim] = scale * b * slope;
                    }
                }
            }
        }

        // The caller's arrays are stored, not copied, so later changes to them alter the curve
        // without updating the tangents.
        this.xValues = times;
        this.yValues = values;
        this.tangents = vel;
    }

    /**
     * Derivative of a Hermite segment with respect to the position within the segment.
     *
     * @param t    length of the segment
     * @param trel position within the segment (0 to 1)
     * @param p0   value at the start
     * @param p1   value at the end
     * @param v0   tangent at the start
     * @param v1   tangent at the end
     */
    public static double hermiteDerivative(double t, double trel, double p0, double p1, double v0, double v1) {
        // The result is the derivative with respect to trel, which equals t times the derivative
        // per unit x, so callers divide by t. At trel 0 it returns t * v0, and at trel 1 it
        // returns t * v1.
        double trel2 = trel * trel;
        double sixTrel = trel * 6.0;
        double threeT = 3.0 * t;
        return t * v0 + (threeT * v0 * trel2 + (threeT * v1 * trel2 + (6.0 * trel2 * p0 + (sixTrel * p1 + -6.0 * trel2 * p1) - sixTrel * p0))
                - 2.0 * t * v1 * trel - 4.0 * t * v0 * trel);
    }

    /**
     * Value of a Hermite segment (third-order polynomial).
     *
     * @param t    length of the segment
     * @param trel position within the segment (0 to 1)
     * @param p0   value at the start
     * @param p1   value at the end
     * @param v0   tangent at the start
     * @param v1   tangent at the end
     */
    public static double hermiteValue(double t, double trel, double p0, double p1, double v0, double v1) {
        // Sums the four Hermite basis polynomials: trel 0 returns p0 and trel 1 returns p1. The
        // tangents are multiplied by t because they are given per unit x.
        double trel2 = trel * trel;
        double trel3 = trel2 * trel;
        double threeTrel2 = 3.0 * trel2;
        double tv1 = t * v1;
        double tv0 = t * v0;
        return tv0 * trel + (trel3 * tv0 + (tv1 * trel3 + (trel3 * 2.0 * p0 + (threeTrel2 * p1 + -2.0 * trel3 * p1) - threeTrel2 * p0 + p0)) - tv1 * trel2
                - 2.0 * t * v0 * trel2);
    }

    @Override
    public final double interpolate(double t) {
        double[] times = xValues;
        double[][] values = yValues;
        int last = times.length - 1;

        // Below the first knot the value extends linearly with the start slope. For example, value
        // 0 and slope 2 at knot 0 give -2 at t = -1.
        if (t <= times[0]) {
            double grad = getDerivative(times[0]);
            return values[0][0] + (t - times[0]) * grad;
        } else if (t >= times[last]) {
            double grad = getDerivative(times[last]);
            return values[last][0] + (t - times[last]) * grad;
        }

        // The search runs from the first segment and stops at the first knot above t. An exact hit
        // on a knot returns the stored value without evaluating the polynomial.
        for (int i = 0; i < last; i++) {
            if (t == times[i]) {
                return values[i][0];
            } else if (t < times[i + 1]) {
                double dt = times[i + 1] - times[i];
                double trel = (t - times[i]) / dt;
                return hermiteValue(dt, trel, values[i][0], values[i + 1][0], tangents[i][0], tangents[i + 1][0]);
            }
        }
        // Reached only when no comparison holds, as when t is NaN, which therefore yields 0.
        return 0;
    }

    @Override
    public final void interpolateVector(double x, double[] curveValue) {
        double[]    xData    = xValues;
        double[][] yData     = yValues;
        int        dim      = xData.length;
        // curveValue needs at least as many entries as a point has dimensions, and only those
        // entries are written.
        int        dimension      = yData[0].length;

        if (x <= xData[0]) {
            getDerivativeVector(xData[0], slopes);
            for (int _dim = 0; _dim < dimension; _dim++) {
                curveValue[_dim] = yData[0][_dim] + (x - xValues[0]) * slopes[_dim];
            }
            return;
        }

        int last = dim - 1;
        if (x >= xData[last]) {
            getDerivativeVector(xData[last], slopes);
            for (int _dim = 0; _dim < dimension; _dim++) {
                curveValue[_dim] =
                        yData[last][_dim] + (x - xValues[last]) * slopes[_dim];
            }
            return;
        }

        for (int index = 0; index < dim - 1; index++) {
            if (x == xData[index]) {
                for (int _dim = 0; _dim < dimension; _dim++) {
                    curveValue[_dim] = yData[index][_dim];
                }
            }
            // When x lies on a knot, this segment is evaluated at trel 0, which yields that knot's
            // values.
            if (x < xData[index + 1]) {
                double t      = (xData[index + 1] - xData[index]);
                double trel = (x - xData[index]) / t;
                for (int _dim = 0; _dim < dimension; _dim++) {
                    curveValue[_dim] = hermiteValue(t,
                            trel,
                            yData[index][_dim],
                            yData[index + 1][_dim],
                            tangents[index][_dim],
                            tangents[index + 1][_dim]);
                }
                return;
            }
        }
    }

    @Override
    public final void interpolateFloats(double x, float[] curveValue) {
        double[]    xData    = xValues;
        double[][] yData     = yValues;
        int        dim      = xData.length;
        int        dimension      = yData[0].length;

        // Follows the same steps as interpolateVector in double, narrowing to float only when each
        // result is stored.
        if (x <= xData[0]) {
            getDerivativeVector(xData[0], slopes);
            for (int _dim = 0; _dim < dimension; _dim++) {
                curveValue[_dim] = (float)(yData[0][_dim] + (x - xValues[0]) * slopes[_dim]);
            }
            return;
        }

        int last = dim - 1;
        if (x >= xData[last]) {
            getDerivativeVector(xData[last], slopes);
            for (int _dim = 0; _dim < dimension; _dim++) {
                curveValue[_dim] =
                        (float)(yData[last][_dim] + (x - xValues[last]) * slopes[_dim]);
            }
            return;
        }

        for (int index = 0; index < dim - 1; index++) {
            if (x == xData[index]) {
                for (int _dim = 0; _dim < dimension; _dim++) {
                    curveValue[_dim] = (float)yData[index][_dim];
                }
            }
            if (x < xData[index + 1]) {
                double t      = (xData[index + 1] - xData[index]);
                double trel = (x - xData[index]) / t;
                for (int _dim = 0; _dim < dimension; _dim++) {
                    curveValue[_dim] = (float)hermiteValue(t,
                            trel,
                            yData[index][_dim],
                            yData[index + 1][_dim],
                            tangents[index][_dim],
                            tangents[index + 1][_dim]);
                }
                return;
            }
        }
    }

    @Override
    public final double getDerivative(double point) {
        double[] times = xValues;
        double[][] values = yValues;
        int last = times.length;

        // Clamping keeps the slope outside the knot range equal to the slope at the nearest end,
        // so extrapolation stays linear.
        if (point < times[0]) {
            point = times[0];
        } else if (point >= times[last - 1]) {
            point = times[last - 1];
        }

        for (int i = 0; i < last - 1; i++) {
            // Using <= sends a point on an inner knot to the segment ending there, where trel is
            // 1, so the result is that knot's tangent.
            if (point <= times[i + 1]) {
                double dt = times[i + 1] - times[i];
                double trel = (point - times[i]) / dt;
                return hermiteDerivative(dt, trel, values[i][0], values[i + 1][0], tangents[i][0], tangents[i + 1][0]) / dt;
            }
        }
        return 0;
    }

    @Override
    public final void getDerivativeVector(double x, double[] curveDerivative) {
        double[]    xData = xValues;
        double[][] yData  = yValues;
        int        dim   = xData.length;
        int        dimension   = yData[0].length;

        // Clamped as in getDerivative, so the slopes used for extrapolation are exactly
        // tangents[0] or the last knot's tangents.
        if (x <= xData[0]) {
            x = xData[0];
        } else if (x >= xData[dim - 1]) {
            x = xData[dim - 1];
        }

        for (int index = 0; index < dim - 1; index++) {
            if (x <= xData[index + 1]) {
                double t      = (xData[index + 1] - xData[index]);
                double trel = (x - xData[index]) / t;
                for (int _dim = 0; _dim < dimension; _dim++) {
                    curveDerivative[_dim] =
                            hermiteDerivative(t,
                                    trel,
                                    yData[index][_dim],
                                    yData[index + 1][_dim],
                                    tangents[index][_dim],
                                    tangents[index + 1][_dim]) / t;
                }
                return;
            }
        }
    }

    @Override
    public final double[] getKnots() {
        // Returns the stored knot array itself, so writing to it changes the curve.
        return xValues;
    }
}
