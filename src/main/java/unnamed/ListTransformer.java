package unnamed;

import java.util.List;

public final class ListTransformer extends BaseFactory {
    @Override // unnamed.BaseFactory
    public final DataSource2<GradientColorData, GradientColorData> createAnimation() {
        // The keyframe values are treated as a raw List of gradient colors.
        return new GradientColorEvaluator((List) values);
    }

    public ListTransformer(int i, Object obj) {
        super(i, obj);
    }
}
