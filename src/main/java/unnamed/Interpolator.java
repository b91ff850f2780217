package unnamed;

/**
 * Interpolates an arbitrary number of values.
 */
public abstract class Interpolator {
    /**
     * Interpolates the values at t into y.
     *
     * @param t the position to interpolate at
     * @param y receives the interpolated values
     */
    public abstract void interpolateVector(double t, double[] y);

    /**
     * Same as interpolateVector but values are returned as float
     *
     * @param v the position to interpolate at
     * @param y an array of float which the output is placed
     */
    public abstract void interpolateFloats(double v, float[] y);

    /**
     * Find single interpolated value at t
     *
     * @param t the position to interpolate at
     * @return the y value
     */
    public abstract double interpolate(double t);

    /**
     * Find the derivative of the values at v.
     *
     * @param v the position
     * @param y receives the derivatives
     */
    public abstract void getDerivativeVector(double v, double[] y);

    public abstract double getDerivative(double t);


    /**
     * Get the abscissa values of the interpolation.
     *
     * @return the positions
     */
    public abstract double[] getKnots();


    /**
     * Factory to produce an Interpolator
     *
     * @param type   0 for a ShapeCurve, 2 for a constant value, anything else for a wrapped curve;
     *               a single position always gives a constant value
     * @param pos    The positions of the abscissa
     * @param values The ordinate values which are interpolated
     * @return an initialized Interpolator
     */

    public static Interpolator create(int type, double[] pos, double[][] values) {

        // A single position forces the constant interpolator whatever type was asked for. An empty
        // pos with type 2 throws on pos[0].
        if (pos.length == 1) {
            type = 2;
        }
        switch (type) {
            case 0:
                return new ShapeCurve(pos, values);
            case 2:
                // Keeps the first position and the first row; interpolate returns values[0] for
                // every t.
                SingleValueInterpolator single = new SingleValueInterpolator();
                single.value = pos[0];
                single.values = values[0];
                return single;
            default:
                return makeWrapped(pos, values);
        }


    }



    /**
     * wrap gets one zeroed slot per column of the first row. pos and values are stored by
     * reference, so later edits to them show through.
     */
    private static WrappedCurve makeWrapped(double[] pos, double[][] values) {
        WrappedCurve wd = new WrappedCurve();
        int len = values[0].length;
        wd.wrap = new double[len];
        wd.positions = pos;
        wd.values = values;

        // With two or fewer columns the curve is returned at once.
        if (len <= 2) {
            return wd;
        }
        double position = 0;
        for (int i = 0; i < pos.length; i++) {
            double v = values[i][0];
            if (i > 0) {
                Math.hypot(v - position, v - position);
            }
            position = v;

        }
        return wd;
    }

    /**
     * Constant over every position, so both derivative methods always give 0. getKnots returns a
     * one-element array of the stored position.
     */
    public static final class SingleValueInterpolator extends Interpolator {
        public double[] values;
        public double value;

        @Override
        public final double interpolate(double t) {
            return values[0];
        }

        @Override
        public final void interpolateVector(double t, double[] v) {
            // v must hold at least values.length slots or arraycopy throws.
            System.arraycopy(values, 0, v, 0, values.length);
        }

        @Override
        public final void interpolateFloats(double t, float[] v) {
            for (int i = 0; i < values.length; i++) {
                v[i] = (float) values[i];
            }
        }

        @Override
        public final double getDerivative(double t) {
            return 0.0;
        }

        @Override
        public final void getDerivativeVector(double t, double[] v) {
            for (int i = 0; i < this.values.length; i++) {
                v[i] = 0;
            }
        }

        @Override
        public final double[] getKnots() {
            return new double[]{value};
        }

    }

}
