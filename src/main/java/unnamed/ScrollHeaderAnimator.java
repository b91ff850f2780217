/*
 * startY is the raw screen Y of the latest ACTION_DOWN. Once a release sets collapsed to true, no
 * path here sets it back, so later drags move nothing and later releases do not animate. Because
 * onTouch returns false, the rows still get their own clicks and scrolls.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Slides the older search page's results up over its search bar as a finger drags a result row up:
 * the results follow the finger (up to disableFingerMotion pixels), the keyboard hides once the drag
 * passes hideSoftKeyBoardTriggerDistance, and on release past collapseTriggerDistance the results
 * stay collapsed over the bar, else they slide back. Rows hand it their touches; it consumes none.
 */
public final class ScrollHeaderAnimator implements View.OnTouchListener {
    private final View container;
    private final float collapseTriggerDistance;
    private final float hideSoftKeyBoardTriggerDistance;
    private final float disableFingerMotion;
    private float startY;
    private boolean collapsed;

    public ScrollHeaderAnimator(View container, float collapseTriggerDistance, float hideSoftKeyBoardTriggerDistance,
                                float disableFingerMotion) {
        this.container = container;
        this.collapseTriggerDistance = collapseTriggerDistance;
        this.hideSoftKeyBoardTriggerDistance = hideSoftKeyBoardTriggerDistance;
        this.disableFingerMotion = disableFingerMotion;
    }

    @Override
    public boolean onTouch(View row, MotionEvent event) {
        // Minus the container's top lifts its top edge to its parent's top, so a top of 120 gives
        // collapsedY -120. It is read on every event, so layout changes take effect.
        float collapsedY = -container.getTop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is in screen coordinates, so the distance stays right while the row moves
                // with the container.
                startY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives a positive distance, capped at disableFingerMotion; dragging
                // down gives a negative one, which moves nothing. Example: start 800, now 650, cap
                // 100 gives distance 100, and with collapsedY -120 the translation is -100.
                float distance = Math.min(startY - event.getRawY(), disableFingerMotion);
                if (!collapsed && distance > 0) {
                    container.setTranslationY(Math.max(collapsedY, -distance));
                }
                // Because the distance is capped, a hideSoftKeyBoardTriggerDistance at or above
                // disableFingerMotion never hides the keyboard; below that, the hide call repeats
                // on every move past the threshold.
                if (distance > hideSoftKeyBoardTriggerDistance) {
                    InputMethodManager keyboard = (InputMethodManager) container.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(container.getWindowToken(), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!collapsed) {
                    // The release distance has no cap, unlike the move distance, so a drag longer
                    // than disableFingerMotion counts in full here; ACTION_CANCEL is judged by its
                    // raw Y the same way.
                    collapsed = startY - event.getRawY() > collapseTriggerDistance;
                    container.animate().translationY(collapsed ? collapsedY : 0f).start();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
