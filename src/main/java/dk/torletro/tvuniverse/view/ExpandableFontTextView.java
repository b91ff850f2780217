/*
 * Shows a synopsis text collapsed to a line limit and can animate it to its full height, fading
 * its lower edge with a vertical gradient shader while partly collapsed. A separate shadow
 * TextView gets the same text and the same width and is used only to measure heights: setViewWidth
 * starts this, measureCollapsedShadow records the collapsed height and line count, and
 * applyMeasuredHeight records the full height and tells the listener the heights are settled.
 * animateHeight then runs a HeightAnimation whose frames report progress through
 * notifyExpandProgress, which updates both the listener and the gradient. setShadowView must be
 * called before setViewWidth, or nothing is measured.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.DisplayUtils;

import yiuo.mobile.tv.R;

public class ExpandableFontTextView extends AppCompatTextView {

    // region Constants

    private static final String TAG = ExpandableFontTextView.class.getSimpleName();

    // endregion

    // region Members
    public int fullHeight = 0;
    public int normalHeight = 0;

    public int lineCount = 0;
    public int dragMode = -1;

    public float lastTouchX = 0f;
    ExpandTextListener expandTextListener;
    public int collapsedMaxLines;
    public float lastTouchY = 0f;
    public boolean expanded = false;
    public boolean moved = false;
    /**
     * Set when the posted measurement starts and cleared once applyMeasuredHeight has stored the
     * full height.
     */
    boolean layoutPending = false;
    @Nullable public TextView shadowView = null;

    // endregion

    public interface ExpandTextListener {

        /**
         * Callback when the expandable text is expanded.
         *
         * @param progress The expanding progress from 0.0 to 1.0.
         */
        void onExpandProgress(float progress);

        /**
         * Callback when the height of the expandable text is settled
         * after view width is set.
         */
        void onHeightSettled();
    }

    // region Constructors

    public ExpandableFontTextView(Context context) {
        this(context, null);
    }

    public ExpandableFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    {
        // The other two constructors reach this one through this(...), so every instance loads its
        // collapsed line limit here.
        collapsedMaxLines = getResources().getInteger(R.integer.synopsis_description_collapsed_text_max_lines);
    }
    }

    // endregion

    public void setShadowView(@NonNull final TextView shadowView) {
        this.shadowView = shadowView;
        // The shadow starts with room for up to 100 lines, the same limit used later to measure
        // the full height.
        this.shadowView.setMaxLines(100);
    }

    /**
     * Both overloads set the shadow's text first, so later measurements see the same content as
     * this view.
     */
    public void setExpandableText(@NonNull final String text) {
        if (shadowView != null) {
            shadowView.setText(text);
        }
        setText(text);
    }

    public void setExpandableText(@NonNull final SpannableStringBuilder text) {
        if (shadowView != null) {
            shadowView.setText(text);
        }
        setText(text);
    }


    /**
     * Set the width of this view to the specified value before using unlimited measure specs to get
     * the total number of lines of the text.
     *
     * @param width The width value in pixel.
     */
    public void setViewWidth(int width) {
        // Keep the width and collapsed height
        DisplayUtils.setWidth(this, width);
        // A collapsed limit of zero sets the height to 0 pixels, so the view takes no space while
        // collapsed.
        if(collapsedMaxLines == 0){
            getLayoutParams().height=0;
        }
        requestLayout();

        // Returns when there is no shadow, since there is nothing to measure.
        if (shadowView == null) {
            return;
        }

        DisplayUtils.setWidth(shadowView, width);
        // Measure the shadow view with the max lines of the current layout
        int maxLines = isMobileLayout() ? 100 : collapsedMaxLines;
        shadowView.setMaxLines(maxLines);
        shadowView.requestLayout();
        // requestLayout does not remeasure right away, so the shadow's height is read in a posted
        // runnable rather than here.
        shadowView.post(new Runnable() {
            @Override
            public void run() {
                layoutPending = true;
                if (isMobileLayout()) {
                    applyMeasuredHeight();
                } else {
                    measureCollapsedShadow();
                }
            }
        });
    }

    private boolean isMobileLayout() {
        return getContext().getResources().getBoolean(R.bool.mobile);
    }

    public int getNormalHeight() {
        return normalHeight;
    }

    public final class HeightAnimation extends Animation {
        int fromHeight;
        int toHeight;
        View target;

        public HeightAnimation(final View view, int fromHeightValue, int toHeightValue) {
            this.target = view;
            this.fromHeight = fromHeightValue;
            this.toHeight = toHeightValue;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // From 100 to 300 at interpolatedTime 0.25, the height is 100 + 200 * 0.25 = 150.
            int newHeight = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
            float heightRange = fullHeight - normalHeight;
            // With normalHeight 100 and fullHeight 300, a height of 200 gives (200 - 100) / 200 =
            // 0.5. applyMeasuredHeight keeps fullHeight at least twice normalHeight, so the range
            // is at least normalHeight.
            float progress = (newHeight - normalHeight) / heightRange;
            notifyExpandProgress(progress);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    public void setExpandTextListener(ExpandTextListener listener) {
        this.expandTextListener = listener;
    }

    public ExpandTextListener getExpandTextListener() {
        return expandTextListener;
    }

    /**
     * Needs shadowView to be set, because it reads the shadow's line count. lineCount stays 0
     * unless measureCollapsedShadow ran, and then any text with lines passes the first test.
     */
    final void setTextShadowGradient(final float expandFraction) {
        boolean isMultiLineAfterExpand = shadowView.getLineCount() > lineCount;
        if (isMultiLineAfterExpand && shadowView.getLineCount() > collapsedMaxLines) {
            // The fade moves from two thirds of the collapsed height towards the full height
            final float gradientStart = (1f - expandFraction) * normalHeight * 2f / 3f
                                        + fullHeight * expandFraction;
            final float gradientEnd = normalHeight + (fullHeight - normalHeight) * expandFraction;
            Shader textShader = new LinearGradient(0, gradientStart, 0, gradientEnd,
                    Color.WHITE, Color.TRANSPARENT,
                    Shader.TileMode.CLAMP);
            getPaint().setShader(textShader);
            invalidate();
        } else if (expandFraction == 0f) {
            Shader textShader = new LinearGradient(0, 0, 0, fullHeight,
                    Color.WHITE, Color.WHITE,
                    Shader.TileMode.CLAMP);
            getPaint().setShader(textShader);
            invalidate();
        }
    }

    public final void applyCollapsedMaxLines() {
        setMaxLines(collapsedMaxLines);
    }

    public final void animateHeight(int fromHeight, int toHeight, final boolean collapseWhenDone) {
        HeightAnimation animation = new HeightAnimation(this, fromHeight, toHeight);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // The line limit is applied only after the shrink ends, so the text is not cut
                // short while the height is still shrinking.
                if (collapseWhenDone) {
                    applyCollapsedMaxLines();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);
    }

    public final void notifyExpandProgress(float progress) {
        if (expandTextListener != null) {
            expandTextListener.onExpandProgress(progress);
        }
        setTextShadowGradient(progress);
    }

    private void applyMeasuredHeight() {
        fullHeight = shadowView.getHeight();
        // With normalHeight 90, a measured shadow height of 150 is raised to 180, which keeps the
        // progress range from being zero.
        if (fullHeight < normalHeight * 2) {
            fullHeight = normalHeight * 2;
        }
        layoutPending = false;
        if (expandTextListener != null) {
            expandTextListener.onHeightSettled();
        }

        // A view shorter than the full height is treated as collapsed and gets the faded gradient.
        setTextShadowGradient(getHeight() < fullHeight ? 0f : 1f);
    }

    private void measureCollapsedShadow() {
        // Reads the height at the collapsed limit before the shadow is switched to 100 lines and
        // measured again.
        normalHeight = shadowView.getHeight();
        lineCount = shadowView.getLineCount();
        shadowView.setMaxLines(100);
        shadowView.requestLayout();
        shadowView.post(new Runnable() {
            @Override
            public void run() {
                applyMeasuredHeight();
            }
        });
    }
}
