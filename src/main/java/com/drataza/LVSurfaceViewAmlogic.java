package com.drataza;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView that does not draw the video itself. It reports its on-screen rectangle to native
 * code through _set_virtual_position and drives the native screen mode and black screen policy. It
 * registers itself as its own holder callback.
 */
public class LVSurfaceViewAmlogic extends SurfaceView implements SurfaceHolder.Callback {

	private static String TAG = "LVSurfaceViewAmlogic";
	private boolean ready = true;
	private int virtualTop = 0;
	private int virtualLeft = 0;
	private int virtualWidth = 0;
	private int virtualHeight = 0;
	private int scaleMode = 0;
	private float scaleFactor = 1f;
	private int videoWidth = 0;
	private int videoHeight = 0;
	private int screenMode = 0;
	int blackScreenPolicy = 0;

	/**
	 * @fn LVSurfaceViewAmlogic
	 * @brief Construct a new LVSurfaceViewAmlogic
	 * @param context
	 *            the current Context.
	 * @param attrs
	 *            an AttributeSet.
	 */
	public LVSurfaceViewAmlogic(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.getHolder().addCallback(this);
	}

	/**
	 * @fn initStub
	 * @brief No-op hook.
	 */
	public static void initStub() {
	}

	/**
	 * @fn releaseStub
	 * @brief No-op hook.
	 */
	public static void releaseStub() {
	}

	/**
	 * @fn _set_screen_mode
	 * @brief Sets the screen mode.
	 * @param screen_mode
	 *            the Screen Mode.
	 * @return void.
	 */
	private native void _set_screen_mode(int screen_mode);

	/**
	 * @fn _set_virtual_position
	 * @brief Called for setting the virtual position of the video.
	 * @param x
	 *            the LeftMost(x-coordinate value) of view on screen in
	 *            pixel units.
	 * @param y
	 *            the TopMost(y-coordinate value) of view on screen in pixel
	 *            units.
	 * @param width
	 *            the width of view in pixel units.
	 * @param height
	 *            the height of view in pixel units.
	 * @return void.
	 */
	private native void _set_virtual_position(int x, int y, int width, int height);

	/**
	 * @fn _get_black_screen_policy
	 * @brief Called to get the Black Screen Policy value.
	 * @param void.
	 * @return int the black screen policy value.
	 */
	private native int _get_black_screen_policy();

	/**
	 * @fn _set_black_screen_policy
	 * @brief Called to set the Black Screen Policy.
	 * @param black_screen_policy
	 *            black screen policy.
	 * @return void.
	 */
	private native void _set_black_screen_policy(int black_screen_policy);

	/**
	 * @fn surfaceCreated
	 * @brief Saves the current Black Screen policy and applies the
	 *        virtual position.
	 * @param SurfaceHolder
	 *            holder.
	 * @return void.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The policy is read before applyVirtualPosition forces it to 1, so surfaceDestroyed can
		// restore the value that was in force before this surface existed.
		blackScreenPolicy = _get_black_screen_policy();
		applyVirtualPosition();
	}

	/**
	 * @fn applyVirtualPosition
	 * @brief Called when applying the virtual position for the view.
	 * @return void.
	 */
	private void applyVirtualPosition() {
		// The rectangle is recomputed from the current layout on every call because the view can
		// move or resize between callbacks.
		updateDrawingRect();
		_set_virtual_position(virtualLeft, virtualTop, virtualWidth, virtualHeight);
		_set_black_screen_policy(1);
	}

	/**
	 * @fn updateDrawingRect
	 * @brief Called when updating its drawing rectangle.
	 * @return void.
	 */
	private void updateDrawingRect() {
		Rect drawingRect = new Rect();
		this.getDrawingRect(drawingRect);

		int[] location = new int[2];
		this.getLocationOnScreen(location);
		// The drawing rect is in view coordinates. Adding the on-screen location gives absolute
		// screen pixels, which is what the native position calls receive.
		virtualLeft = drawingRect.left + location[0];
		virtualTop = drawingRect.top + location[1];
		virtualWidth = drawingRect.width();
		virtualHeight = drawingRect.height();
	}

	/**
	 * @fn surfaceChanged
	 * @brief Called when the size, format, or visibility on the surface
	 *        changes.
	 * @param int
	 *            format
	 * @param width
	 *            the width of the surface in pixel units,
	 * @param height
	 *            the height of the surface in pixel units.
	 * @return void.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		applyVirtualPosition();
	}

	/**
	 * @fn surfaceDestroyed
	 * @brief Resets the screen mode and restores the saved Black Screen policy.
	 * @param SurfaceHolder
	 *            holder
	 * @return void
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Undoes both native settings made while the surface was alive: screen mode back to 0 and
		// the saved policy restored.
		_set_screen_mode(0);
		_set_black_screen_policy(blackScreenPolicy);
	}

	/**
	 * @fn setScaleFactor
	 * @brief Called when setting its factor scale to given Aspect Ratio.
	 * @param scaleFactor
	 *            scale factor to set.
	 * @return void.
	 */
	protected final void setScaleFactor(float scaleFactor) {
		// Only stored here. It takes effect on the next layoutVideo call, where it scales the
		// video width only.
		this.scaleFactor = scaleFactor;
	}

	/**
	 * @fn layoutVideo
	 * @brief Called when performing Layout operations on video draw.
	 * @param scaleMode
	 *            scale mode.
	 * @param width
	 *            the video width in pixel units.
	 * @param height
	 *            the video height in pixel units.
	 * @return void
	 */
	public final void layoutVideo(int scaleMode, int width, int height) {

		// Screen mode 1 is used when the scale factor is not about 1
		int _screenMode = screenMode;
		// Example: 0.5 or 1.5 gives mode 1, while 1.01 gives mode 0. A factor of 0.1 or below
		// (including 0 and negatives) keeps the screen mode from the previous call.
		if (0.1 < scaleFactor)
			if (scaleFactor < 0.98 || 1.02 < scaleFactor)
				_screenMode = 1;
			else
				_screenMode = 0;

		screenMode = _screenMode;

		_set_screen_mode(_screenMode);

		updateDrawingRect();

		// With a non-positive video size the screen mode and rectangle are still updated, but no
		// position is sent. This also keeps videoHeight and videoWidth from being 0 in the
		// divisions below.
		if ((width > 0) && (height > 0)) {
			// A negative scaleMode keeps the mode chosen by an earlier call.
			if (scaleMode >= 0)
				this.scaleMode = scaleMode;

			videoWidth = (int) (width * scaleFactor);
			videoHeight = height;

			switch (this.scaleMode) {
			case 0: {
				// Fit mode compares aspect ratios by cross-multiplying in integers. Example: view
				// 1920x1080 with video 1440x1080 is wider, so d_width = 1440*1080/1080 = 1440,
				// centred at left + (1920-1440)/2 = 240.
				if (virtualWidth * videoHeight > videoWidth * virtualHeight) {
					int d_width = (videoWidth * virtualHeight) / videoHeight;
					_set_virtual_position(virtualLeft + (virtualWidth - d_width) / 2, virtualTop, d_width,
							virtualHeight);
				} else {
					int d_height = (videoHeight * virtualWidth) / videoWidth;
					_set_virtual_position(virtualLeft, virtualTop + (virtualHeight - d_height) / 2, virtualWidth,
							d_height);
				}
				break;
			}
			// Stretch mode uses the whole view rectangle regardless of the video aspect.
			case 1: {
				_set_virtual_position(virtualLeft, virtualTop, virtualWidth, virtualHeight);
				break;
			}
			case 2: {
				// This mode makes the rectangle larger than the view. Example: view 1920x1080 with
				// video 1440x1080 gives 1080*1920/1440 = 1440, so deltaHeight = (1440-1080)/2 =
				// 180. Top moves up 180 and height becomes 1080+2*180 = 1440.
				if (virtualWidth * videoHeight > videoWidth * virtualHeight) {
					int deltaHeight = (((videoHeight * virtualWidth) / videoWidth) - virtualHeight) / 2;
					_set_virtual_position(virtualLeft, virtualTop - deltaHeight, virtualWidth,
							virtualHeight + 2 * deltaHeight);
				} else {
					int deltaWidth = (((videoWidth * virtualHeight) / videoHeight) - virtualWidth) / 2;
					_set_virtual_position(virtualLeft - deltaWidth, virtualTop, virtualWidth + 2 * deltaWidth, virtualHeight);
				}
				break;
			}
			// Unknown modes fall back to the full view rectangle and also set the black screen
			// policy to 1 again.
			default: {
				applyVirtualPosition();
				break;
			}
			}
		}
	}
}
