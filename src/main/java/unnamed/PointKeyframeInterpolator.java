/*
 * Yields the point for a keyframe at a given progress, either from the value callback or by
 * interpolating x and y separately. The result is written into one shared PointF field, so each
 * call overwrites the point returned by the previous call, and callers must copy it to keep it.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframeInterpolator extends KeyframeAnimation {
    public final PointF point = new PointF();

    public PointKeyframeInterpolator(List list) {
        super(list);
    }

    @Override
    public final Object getValue(KeyframeData keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = (PointF) keyframe.startValue;
        PointF endPoint = (PointF) keyframe.endValue;
        ValueProvider<PointF> callback = this.valueCallback;
        if (callback != null) {
            // This throws NullPointerException when the keyframe has no end frame, before the
            // callback is asked.
            keyframe.endFrame.getClass();
            getLinearProgress();
            return (PointF) callback.provide(startPoint, endPoint);
        }
        float pointFStartX = startPoint.x;
        float pointFEndX = InterpolationUtil.lerp(endPoint.x, pointFStartX, keyframeProgress, pointFStartX);
        float pointFStartY = startPoint.y;
        PointF pointF = this.point;
        pointF.set(pointFEndX, InterpolationUtil.lerp(endPoint.y, pointFStartY, keyframeProgress, pointFStartY));
        return pointF;
    }
}
