/*
 * Top bar of an overlay that tells an OverlayCloseListener to close, either when its close button
 * is clicked or when a fling moves right by more than 200 pixels. Every constructor builds the
 * GestureDetector. onFinishInflate wires the close button and the media-route button once the
 * children exist. dispatchTouchEvent gives every event to the detector after normal dispatch, so
 * swipes are seen even when a child consumes them.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.mediarouter.app.MediaRouteButton;

import dk.torletro.tvuniverse.TVUniverseApplication;

import unnamed.MediaRouteButtonHelper;
import unnamed.OverlayCloseListener;

import yiuo.mobile.tv.R;

public class OverlayTopBarContainer extends RelativeLayout {

  // region Members

  private GestureDetector gestureDetector = null;
  public OverlayCloseListener closeListener = null;

  // endregion

  // region Constructors

  public OverlayTopBarContainer(Context context) {
    super(context);
    setupGestures();
  }

  public OverlayTopBarContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupGestures();
  }

  public OverlayTopBarContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupGestures();
  }

  // endregion

  // region Gestures

  private void setupGestures() {
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float swipeLengthHorizontal = e2.getX() - e1.getX();
        // Only the horizontal distance between the two events counts, and velocity and vertical
        // travel are ignored. A 250-pixel rightward fling closes the overlay, while any leftward
        // fling returns false.
        if (swipeLengthHorizontal > 200) {
          if (closeListener != null) {
            closeListener.close();
          }
          return true;
        } else {
          return false;
        }
      }
    };
    gestureDetector = new GestureDetector(this.getContext(), gestureListener);
  }

  // endregion

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    View closeButton = findViewById(R.id.overlay_close_button);

    // Layouts without a close button still inflate, and the swipe is then the only way to close.
    if (null != closeButton) {
      closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (closeListener != null) {
            closeListener.close();
          }
        }
      });
    }

    // The media-route button is set up with the application's media-route context rather than this
    // view's context.
    MediaRouteButtonHelper.setup((MediaRouteButton)findViewById(R.id.media_route_button), TVUniverseApplication.getMediaRouteContext());
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    super.dispatchTouchEvent(ev);
    // Pass these touch events to the gesture detector
    gestureDetector.onTouchEvent(ev);
    // Returning true keeps this container receiving the rest of each gesture, whatever the
    // children returned.
    return true;
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    final boolean value = super.onTouchEvent(event);
    return gestureDetector.onTouchEvent(event) || value;
  }
}
