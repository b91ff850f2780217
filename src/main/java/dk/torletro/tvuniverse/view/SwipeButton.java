/*
 * Lays an icon at the frame's end and a draggable slider at its start. The slider follows the
 * finger, and on release it either snaps to the end and calls onSwipe, or animates back. After a
 * completed swipe the public busy flag makes every touch be swallowed. Nothing in this class sets
 * busy back to false.
 */
package dk.torletro.tvuniverse.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import yiuo.mobile.tv.R;

/**
 * A slide-to-confirm button: the slider is dragged to the end, then onSwipe runs (busy until the
 * caller ends it) and the caller calls onSwipeFinished or resetPosition.
 */
public class SwipeButton extends FrameLayout {
    public final ImageView slider;
    public final ImageView iconView;
    public Drawable sliderDrawable;
    public Drawable iconDrawable;
    public boolean busy = false;
    private SwipeListener swipeListener;
    private float downX;

    public SwipeButton(Context context) {
        this(context, null);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both images start with the same check-mark drawable; reassigning the public drawable
        // fields later does not change what the image views show.
        sliderDrawable = getContext().getDrawable(R.drawable.channelshop_check_mark);
        iconDrawable = getContext().getDrawable(R.drawable.channelshop_check_mark);
        iconView = new ImageView(context);
        iconView.setImageDrawable(iconDrawable);
        // The icon is added before the slider, so the frame draws the slider on top of it.
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        slider = new ImageView(context);
        slider.setImageDrawable(sliderDrawable);
        addView(slider, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While busy every event is consumed, so the slider stays where the completed swipe left
        // it.
        if (busy) {
            return true;
        }
        // The slider's farthest translation; it is zero or negative before layout, or when the
        // slider is as wide as the button.
        float end = getWidth() - slider.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the finger's offset from the slider's current translation, so a drag that
                // starts part-way continues from there instead of jumping.
                downX = event.getX() - slider.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..end: with width 300, slider 60 (end 240) and downX 10, a finger at
                // 200 gives 190 and one at 280 gives 240.
                slider.setTranslationX(Math.max(0, Math.min(end, event.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
                // Reaching 90% counts as done: with end 240 the slider must be at 216 or more. The
                // end > 0 test keeps an unlaid-out slider from firing.
                if (end > 0 && slider.getTranslationX() >= end * 0.9f) {
                    slider.setTranslationX(end);
                    busy = true;
                    if (swipeListener != null) {
                        swipeListener.onSwipe();
                    }
                } else {
                    resetPosition();
                }
                return true;
            // Other actions, such as ACTION_CANCEL, go to FrameLayout and leave the slider where
            // it is.
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Slides the slider back to the start. */
    public void resetPosition() {
        // The animation only moves the slider; busy is left as it was.
        slider.animate().translationX(0).start();
    }

    public interface SwipeListener {
        /** The slider reached the end: the action starts. */
        void onSwipe();

        /** The action is done: the next step follows. */
        void onSwipeFinished();
    }
}
