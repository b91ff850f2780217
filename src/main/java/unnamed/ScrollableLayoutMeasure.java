/*
 * Places a child placeable at an offset read from the scroll state of scrollState. When
 * layoutCoordinates.B0() is true, the offset is the anchor position of the state's target value.
 * Otherwise it is the state's current offset from requireOffset.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

public final class ScrollableLayoutMeasure implements ContentCallback {
    public final androidx.compose.ui.layout.o layoutCoordinates;

    public final ScrollableNode scrollState;

    public final androidx.compose.ui.layout.u placeable;

    public ScrollableLayoutMeasure(androidx.compose.ui.layout.o layoutCoordinates, ScrollableNode scrollableNode, androidx.compose.ui.layout.u placeable) {
        this.layoutCoordinates = layoutCoordinates;
        this.scrollState = scrollableNode;
        this.placeable = placeable;
    }

    @Override 
    public final Object invoke(Object obj) {
        androidx.compose.ui.layout.u.a scope = (androidx.compose.ui.layout.u.a) obj;
        float f = this.layoutCoordinates.B0() ? this.scrollState.state.getAnchors().positionOf(this.scrollState.state.targetValue.getValue()) : this.scrollState.state.requireOffset();
        Orientation orientation = this.scrollState.orientation;
        Orientation orientation2 = Orientation.Horizontal;
        // The offset goes on x for horizontal orientation and on y for vertical, with the other
        // axis at zero. Example: a horizontal offset of 40 places at (40, 0), and a vertical one
        // at (0, 40).
        float f3 = orientation == orientation2 ? f : 0.0f;
        if (orientation != Orientation.Vertical) {
            f = 0.0f;
        }
        scope.a = true;
        androidx.compose.ui.layout.u.a.d(scope, this.placeable, FloatMath.roundToInt(f3), FloatMath.roundToInt(f));
        scope.a = false;
        return Unit.INSTANCE;
    }
}
