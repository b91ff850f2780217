/*
 * Interpolates gradients between keyframes, writing each frame's stop positions and colors into
 * one result object made once in the constructor. Every call returns that same instance, so a
 * caller that keeps a returned gradient sees it change on the next call.
 */
package unnamed;

import java.util.List;

public final class GradientColorEvaluator extends BaseKeyframeEvaluator {
    public final SourceItem result;

    public GradientColorEvaluator(List list) {
        super(list);
        SourceItem sourceItem = (SourceItem) ((ValueKeyframe) list.get(0)).startValue;
        // The result arrays take their length from the first keyframe's start gradient, or 0 when
        // that is null; later gradients must have that same number of stops for the loop below to
        // fill them.
        this.result = new SourceItem(new float[sourceItem != null ? sourceItem.colors.length : 0], new int[sourceItem != null ? sourceItem.colors.length : 0]);
    }

    @Override
    public final Object getValue(ValueKeyframe valueKeyframe, float f) {
        SourceItem sourceItem = (SourceItem) valueKeyframe.startValue;
        SourceItem sourceItem2 = (SourceItem) valueKeyframe.endValue;
        SourceItem sourceItem3 = this.result;
        sourceItem3.getClass();
        int[] iArr = sourceItem.colors;
        int length = iArr.length;
        int[] iArr2 = sourceItem2.colors;
        if (length != iArr2.length) {
            StringBuilder sb = new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                    .append(iArr.length).append(" vs ");
            throw new IllegalArgumentException(StringConcat.finish(iArr2.length, ")", sb));
        }
        for (int i = 0; i < iArr.length; i++) {
            sourceItem3.positions[i] = Interpolation.lerp(sourceItem.positions[i], sourceItem2.positions[i], f);
            sourceItem3.colors[i] = ColorInterpolation.evaluate(f, iArr[i], iArr2[i]);
        }
        return sourceItem3;
    }
}
