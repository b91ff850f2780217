/*
 * A progress mapping that also reports its current value and whether it has finished.
 */
package unnamed;

public interface ProgressCurve {
    float getInterpolation(float input);

    boolean isFinished();

    float getCurrentValue();
}
