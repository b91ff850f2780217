/*
 * Image view that scales its drawable evenly so it covers the padded view area, cutting off the
 * excess on the right or at the bottom. The scale is worked out again in onLayout each time the
 * view is laid out with a drawable.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {

	public TopCropImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
	}

	//constructor
	public TopCropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (getDrawable() != null) {
			try {
				Matrix matrix = getImageMatrix();
                float scale;
                // The sizes leave out padding, so the image covers only the content area.
                final int desiredWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                final int desiredHeight = getHeight() - getPaddingTop() - getPaddingBottom();

                final int imageWidth = getDrawable().getIntrinsicWidth();
                final int imageHeight = getDrawable().getIntrinsicHeight();

                // Scale so the image covers the view; the matrix keeps it anchored at the top-left
                if (imageWidth * desiredHeight > imageHeight * desiredWidth) {
                    // Example: a 200x100 image in a 100x100 area gives 20000 > 10000, so scale is
                    // 1.0. The image then fills the height and 100 pixels are cut off on the
                    // right.
                    scale = desiredHeight / (float) imageHeight;
                } else {
                    scale = desiredWidth / (float) imageWidth;
                }
                matrix.setScale(scale, scale);
				setImageMatrix(matrix);
			} catch (Exception e) {
				// Any failure here is only logged, and the layout pass itself still completes.
				Log.e("", "", e);
			}
		}
	}

}
