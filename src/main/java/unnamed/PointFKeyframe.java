/*
 * Factory whose stored value is taken as a list and turned into a PointAnimation producing PointF
 * values.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class PointFKeyframe extends BaseFactory {
    public PointFKeyframe(int i, Object obj) {
        super(i, obj);
    }

    @Override
    public final DataSource2<PointF, PointF> createAnimation() {
        return new PointAnimation((List) this.value);
    }
}
