package unnamed;

import android.view.View;

/**
 * Reports a fixed position to the callback when the view is clicked.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final PositionCallback callback;

    public interface PositionCallback {
        void onPosition(int i);
    }

    public PositionClickListener(PositionCallback positionCallback, int setPos) {
        // The position is fixed at construction, so a recycled view needs a new listener.
        callback = positionCallback;
        position = setPos;
    }

    @Override
    public final void onClick(View v) {
        callback.onPosition(position);
    }
}
