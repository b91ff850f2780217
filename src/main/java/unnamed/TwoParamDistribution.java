/*
 * Distribution with mode and shape parameters. Its cdf and pdf each use one rational formula below
 * the mode and a mirrored one at or above it.
 */
package unnamed;

public final class TwoParamDistribution extends Distribution {
    public double mode;
    public double shape;

    @Override
    public final double cdf(double x) {
        double m = this.mode;
        double g = this.shape;
        double result;
        if (x < m) {
            // With shape 1 this reduces to x; for example, mode 0.5 and x 0.25 give 0.125 / 0.5 =
            // 0.25.
            result = (m * x) / ((m - x) * g + x);
        } else {
            double k = 1 - m;
            // At x equal to the mode, both branches give the mode, and at x = 1 this gives 1.
            result = 1 + (k * (x - 1)) / (-x - (m - x) * g + 1);
        }

        return result;
    }

    @Override
    public final double pdf(double x) {
        double m = this.mode;
        double g = this.shape;
        double result;
        if (x < m) {
            double tmp = (m - x) * g + x;
            result = (g * m * m) / (tmp * tmp);
        } else {
            double k = m - 1;
            double tmp = (m - x) * -g - x + 1;
            result = (k * g * k) / (tmp * tmp);
        }

        return result;
    }
}
