package com.drataza;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Letterboxes the video by setting view padding instead of telling native code a position.
 */
public class LVSurfaceViewMediaCodec extends SurfaceView {
	private static String TAG = "LVSurfaceViewMediaCodec";
	private int viewWidth = 0;
	private int viewHeight = 0;
	private int paddingBottom = 0;
	private int paddingTop = 0;
	private int paddingLeft = 0;
	private int paddingRight = 0;
	/**
	 * -1 marks "no video size yet". Until changeDisplayMode gets a positive size, setViewSize
	 * leaves the padding untouched.
	 */
	private int videoWidth = -1;
	private int videoHeight = -1;
	private float pixelAspectRatio = 1f;
	private int displayMode = 0;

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
	 * @fn LVSurfaceViewMediaCodec
	 * @brief Construct a new LVSurfaceViewMediaCodec.
	 * @param context
	 *            the current Context.
	 * @param attrs
	 *            an AttributeSet.
	 */
	public LVSurfaceViewMediaCodec(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @fn getBottomPadding
	 * @brief Used to get the bottom padding of the view in pixel units.
	 * @param void.
	 * @return int returns the bottom padding.
	 */
	public final int getBottomPadding() {
		return paddingBottom;
	}

	/**
	 * @fn setPixelAspectRatio
	 * @brief Called for setting the aspect ratio for video draw.
	 * @param videoPixelAspectRatio
	 *            video pixel aspect ratio
	 * @return void.
	 */
	protected final void setPixelAspectRatio(float videoPixelAspectRatio) {
		this.pixelAspectRatio = videoPixelAspectRatio;
	}

	/**
	 * @fn setViewSize
	 * @brief Used to set width and height of the view.
	 * @param width
	 *            the width of the view in pixel units,
	 * @param height
	 *            the height of the view in pixel units.
	 * @return void.
	 */
	protected final void setViewSize(int width, int height) {

		viewWidth = width;
		viewHeight = height;
		// Reapplies the current mode with the last known video size, so the padding follows view
		// resizes.
		changeDisplayMode(displayMode, videoWidth, videoHeight);
	}

	/**
	 * @fn changeDisplayMode
	 * @brief Called when changing display mode
	 * @param display
	 *            Mode, video width to set, video height to set.
	 * @return void.
	 */
	protected final void changeDisplayMode(int displayMode, int videoWidth, int videoHeight) {

		DeviceProfileSource.log(
				TAG,
				"changeDisplayMode START mode=" + displayMode + ", videoWidth=" + videoWidth + ", videoHeight="
						+ videoHeight + ", mWidth=" + viewWidth + ", mHeight=" + viewHeight + ", mVideoPixelAspectRatio ="
						+ pixelAspectRatio);

		// A non-positive video size leaves the mode, stored size and padding unchanged. It also
		// keeps d_height nonzero for the divisions below.
		if ((videoWidth > 0) && (videoHeight > 0)) {

			if (displayMode >= 0) {
				this.displayMode = displayMode;
			}

			this.videoWidth = videoWidth;
			this.videoHeight = videoHeight;
			// The pixel aspect ratio stretches the width only. Example: 720x576 at 1.42 gives
			// d_width 1022 and d_height 576.
			int d_width = (int) ((float) videoWidth * pixelAspectRatio);
			int d_height = videoHeight;

			switch (this.displayMode) {
			case 0: {
				// Example: view 1920x1080 with video 1440x1080 gives left/right padding of (1920 -
				// 1080*1440/1080)/2 = 240. Integer division truncates.
				if (viewWidth * d_height > d_width * viewHeight) {
					paddingTop = paddingBottom = 0;
					paddingLeft = paddingRight = (viewWidth - viewHeight * d_width / d_height) / 2;
				} else {
					paddingLeft = paddingRight = 0;
					paddingBottom = paddingTop = (viewHeight - viewWidth * d_height / d_width) / 2;
				}
				break;
			}
			case 1: {
				paddingLeft = paddingRight = paddingTop = paddingBottom = 0;
				break;
			}
			case 2: {
				// The comparison is the reverse of mode 0, so the padding comes out negative and
				// the content extends past the view. Example: view 1920x1080 with video 1920x800
				// gives (1920 - 1080*1920/800)/2 = -336 on each side. The quotient is taken in
				// double, then truncated.
				if (d_width * viewHeight > viewWidth * d_height) {
					paddingTop = paddingBottom = 0;
					paddingLeft = paddingRight = (int) (viewWidth - (double) viewHeight * d_width / d_height) / 2;
				} else {
					paddingBottom = paddingTop = (int) (viewHeight - (double) viewWidth * d_height / d_width) / 2;
					paddingLeft = paddingRight = 0;
				}
				break;
			}
			default: {
				paddingLeft = paddingRight = paddingTop = paddingBottom = 0;
				break;
			}
			}

			// Padding is applied once, after all four sides are known.
			setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

			DeviceProfileSource.log(TAG, "changeDisplayMode END mPaddingTop=" + paddingTop + ", mPaddingBottom="
					+ paddingBottom + ", mPaddingLeft=" + paddingLeft
					+ ", mPaddingRight=" + paddingRight);
		}
	}

	/**
	 * @fn getTopPadding
	 * @brief Used to get the top padding of the view in pixel units.
	 * @param void.
	 * @return int returns the top padding.
	 */
	public final int getTopPadding() {
		return paddingTop;
	}

	/**
	 * @fn getLeftPadding
	 * @brief Used to get the left padding of the view in pixel units.
	 * @param void.
	 * @return int returns the left padding.
	 */
	public final int getLeftPadding() {
		return paddingLeft;
	}

	/**
	 * @fn getRightPadding
	 * @brief Used to get the right padding of the view in pixel units.
	 * @param void.
	 * @return int returns the right padding.
	 */
	public final int getRightPadding() {
		return paddingRight;
	}
}
