/*
 * Paints an indeterminate progress indicator from two collaborators. The renderer draws the
 * background, track and series. The animator supplies segment positions and colors. The
 * constructor points each collaborator back at this drawable, through selection and drawable. draw
 * paints the background at the current animation fraction, then the track, then one series per
 * segment color. updateVisibility cancels the animator once the drawable is no longer running, and
 * starts it when shown with animation.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;

import java.util.Objects;

public final class IndeterminateDrawable<S extends IndicatorSpec> extends VisibilityAnimatedDrawable {
    public IndicatorAnimator<ObjectAnimator> animators;
    public final ChartRenderer<S> indicator;

    public IndeterminateDrawable(Context context, IndicatorSpec spec, ChartRenderer<S> chartRenderer, IndicatorAnimator<ObjectAnimator> indicatorAnimator) {
        super(context, spec);
        this.indicator = chartRenderer;
        chartRenderer.selection = this;
        this.animators = indicatorAnimator;
        indicatorAnimator.drawable = this;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        // Nothing is drawn, and the canvas is not saved, when the bounds are empty, the drawable
        // is hidden or the clip is empty.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(rect)) {
            return;
        }
        // The save is paired with the restore after the last series, so the renderer's canvas
        // changes do not leak to the caller.
        canvas.save();
        ChartRenderer<S> chartRenderer = this.indicator;
        float fraction = getAnimationFraction();
        chartRenderer.model.validate();
        chartRenderer.drawBackground(canvas, fraction);
        this.indicator.drawTrack(canvas, this.paint);
        int i = 0;
        while (true) {
            IndicatorAnimator<ObjectAnimator> animator = this.animators;
            int[] colors = animator.segmentColors;
            if (i < colors.length) {
                ChartRenderer<S> chartRenderer2 = this.indicator;
                Paint paint = this.paint;
                float[] positions = animator.segmentPositions;
                // Positions come in pairs. Segment i spans positions[2i] to positions[2i+1], so
                // segment 1 uses entries 2 and 3, and positions needs twice as many entries as
                // there are colors.
                int i2 = i * 2;
                chartRenderer2.drawSeries(canvas, paint, positions[i2], positions[i2 + 1], colors[i]);
                i++;
            } else {
                canvas.restore();
                return;
            }
        }
    }

    @Override
    public final boolean updateVisibility(boolean show, boolean restart, boolean animate) {
        boolean changed = super.updateVisibility(show, restart, animate);
        // Cancels whenever the drawable is not running after the base update, even if visibility
        // did not change.
        if (!isRunning()) {
            this.animators.cancel();
        }
        Context context = this.context;
        Objects.requireNonNull(this.durationScaleProvider);
        Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
        if (show && animate) {
            this.animators.start();
        }
        return changed;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return this.indicator.getHeight();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.indicator.getItemCount();
    }
}
