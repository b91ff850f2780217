/*
 * A factory for float animations whose default value is a single ValueFrame at 0.0; create wraps
 * the stored frame list in a FloatFrameAnimation.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class FloatStreamSource extends BaseFactory {
    public FloatStreamSource() {
        super(1, Collections.singletonList(new ValueFrame<>(Float.valueOf(0.0F))));
    }

    @Override
    public final DataSource2<Float, Float> create() {
        return new FloatFrameAnimation((List) value);
    }

    public FloatStreamSource(int kind, Object value) {
        super(kind, value);
    }
}
