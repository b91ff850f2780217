/*
 * Keyframe animation for two-float values: each frame blends a keyframe's start and end ScalePair.
 * A registered value callback decides the result when present; otherwise both coordinates are
 * interpolated linearly into one reused instance.
 */
package unnamed;

import java.util.List;

public final class PointKeyframeAnimation extends KeyframeAnimationBase {
    public final ScalePair reusableValue;

    public PointKeyframeAnimation(List list) {
        super(list);
        this.reusableValue = new ScalePair();
    }

    @Override
    public final Object interpolateValue(AnimationKeyframe keyframe, float progress) {
        // A keyframe missing either end value cannot be interpolated, so it throws
        // IllegalStateException.
        if (keyframe.startValue != null && keyframe.endValue != null) {
            ScalePair startValue = (ScalePair) keyframe.startValue;
            ScalePair endValue = (ScalePair) keyframe.endValue;
            KeyframeValueCallback<ScalePair> callback = this.valueCallback;
            ScalePair result;
            if (callback != null) {
                keyframe.endFrame.getClass();
                getProgress();
                result = (ScalePair) callback.resolve(startValue, endValue);
            } else {
                float scaleX = Interpolation.lerp(startValue.scaleX, endValue.scaleX, progress);
                float scaleY = Interpolation.lerp(startValue.scaleY, endValue.scaleY, progress);
                // The same object is returned on every call without a callback, so a caller that
                // keeps a result must copy it before the next frame overwrites it.
                result = this.reusableValue;
                result.scaleX = scaleX;
                result.scaleY = scaleY;
            }
            return result;
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
