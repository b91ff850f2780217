/*
 * Wraps a platform GestureDetector that reports touches to the given listener.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** The older synopsis's fling detection on its drawer: the touches that the screen hands on go to the listener's gestures. */
public final class SwipeGestureDetector {
    private final GestureDetector detector;

    public SwipeGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean handleTouch(MotionEvent event) {
        // Returns true when the detector consumed the event, so the caller can stop passing it on.
        return detector.onTouchEvent(event);
    }
}
