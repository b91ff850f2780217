/*
 * Interpolates by passing every query to whichever curve mCurrent points at. Both the constructor
 * and animateTo point it at the single spring curve, so the spring does all the work in the code
 * shown.
 */
package unnamed;

public final class ChainedInterpolator extends ValueInterpolator {
    public ProgressCurve mCurrent;
    public FallbackCurve mFallback;
    public final SpringCurve mSpring;

    public ChainedInterpolator() {
        SpringCurve spring = new SpringCurve();
        spring.descending = false;
        this.mSpring = spring;
        this.mCurrent = spring;
    }

    @Override
    public final float getValue() {
        return this.mCurrent.getCurrentValue();
    }

    @Override
    public final float getInterpolation(float f) {
        return this.mCurrent.getInterpolation(f);
    }

    /**
     * Restarts the spring from f toward f2. descending is set only when f > f2, and in that case
     * the third argument is negated; the distance passed is never negative. For example,
     * animateTo(10, 4, 2, ...) calls configure(-2, 6, f5, f6, f4), with f4 moved to the last slot.
     */
    public final void animateTo(float f, float f2, float f3, float f4, float f5, float f6) {
        SpringCurve springCurve = this.mSpring;
        this.mCurrent = springCurve;
        springCurve.startValue = f;
        springCurve.descending = f > f2;
        if (springCurve.descending) {
            springCurve.configure(-f3, f - f2, f5, f6, f4);
        } else {
            springCurve.configure(f3, f2 - f, f5, f6, f4);
        }
    }
}
