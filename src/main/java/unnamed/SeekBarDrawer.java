/*
 * Draw callback for a seek bar. It reads the canvas size from the draw scope, computes the
 * playhead x, and passes three chained spans to ro1.S0 in progressColor, bufferedColor and
 * trackColor: from 0 to the playhead, from the playhead to the buffered x, and from there to the
 * full width. With showThumb set, it also draws the thumb at the playhead with J0 and an optional
 * marker image at markerPosition. While dragging with previews on, it adds a time label above the
 * playhead. All state values are read at draw time, so each redraw uses their current values.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * Drawer for SeekBar canvas.
 */
public final class SeekBarDrawer implements zd2 {
    public final s04 isDragging;
    public final s04 dragProgress;
    public final s04 position;
    public final jx5 duration;
    public final jx5 bufferedPosition;
    public final long progressColor;
    public final float strokeWidth;
    public final long bufferedColor;
    public final long trackColor;
    public final boolean showThumb;
    public final long draggingThumbSize;
    public final long thumbSize;
    public final long thumbColor;
    public final boolean showPreviewImages;
    public final Bitmap markerImage;
    public final jx5 markerPosition;
    public final int textColor;
    public final Context context;
    public final long timeOffset;
    public final xd2 dragProgressSeconds;

    public SeekBarDrawer(s04 isDragging, s04 dragProgress, s04 position, jx5 duration, jx5 bufferedPosition, long progressColor, float strokeWidth, long bufferedColor, long trackColor,
                         boolean showThumb, long draggingThumbSize, long thumbSize, long thumbColor, boolean showPreviewImages, Bitmap markerImage, jx5 markerPosition, int textColor, Context context, long timeOffset, xd2 dragProgressSeconds) {
        this.isDragging = isDragging;
        this.dragProgress = dragProgress;
        this.position = position;
        this.duration = duration;
        this.bufferedPosition = bufferedPosition;
        this.progressColor = progressColor;
        this.strokeWidth = strokeWidth;
        this.bufferedColor = bufferedColor;
        this.trackColor = trackColor;
        this.showThumb = showThumb;
        this.draggingThumbSize = draggingThumbSize;
        this.thumbSize = thumbSize;
        this.thumbColor = thumbColor;
        this.showPreviewImages = showPreviewImages;
        this.markerImage = markerImage;
        this.markerPosition = markerPosition;
        this.textColor = textColor;
        this.context = context;
        this.timeOffset = timeOffset;
        this.dragProgressSeconds = dragProgressSeconds;
    }

    @Override
    public final Object invoke(Object o) {
        ro1 drawScope = (ro1) o;
        // The long from j() is unpacked as two floats: the high 32 bits give width and the low 32
        // bits give fullHeight.
        float width = Float.intBitsToFloat((int) (drawScope.j() >> 32));
        float fullHeight = Float.intBitsToFloat((int) (drawScope.j() & 0xffffffffL));
        float height = fullHeight / 2f;
        // While dragging, the playhead fraction is dragProgress; otherwise it is position divided
        // by duration in double. For example, 30000 over 120000 gives 0.25, so a 400-wide bar puts
        // the playhead at 100. A zero duration yields NaN or Infinity rather than an exception.
        float f = width * (((Boolean) isDragging.getValue()).booleanValue() ? ((Number) dragProgress.getValue()).floatValue()
                : (float) ((double) ((Number) ((gt5) position).getValue()).longValue()
                / ((Number) ((gt5) duration).getValue()).longValue()));
        double buffered = ((Number) ((gt5) bufferedPosition).getValue()).longValue();
        gt5 durationState = (gt5) duration;
        // The buffered x uses the same double division, so bufferedPosition 60000 over 120000 on a
        // 400-wide bar gives 200.
        float bufferedX = width * (float) (buffered / ((Number) durationState.getValue()).longValue());
        // Offsets are packed with x in the high and y in the low 32 bits.
        long a4 = (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        long a5 = (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        long bufferedEnd = (long) Float.floatToRawIntBits(bufferedX) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        long trackEnd = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        ro1.S0(drawScope, progressColor, a4, a5, strokeWidth, 0, 496);
        ro1.S0(drawScope, bufferedColor, a5, bufferedEnd, strokeWidth, 0, 496);
        ro1.S0(drawScope, trackColor, bufferedEnd, trackEnd, strokeWidth, 0, 496);
        if (showThumb) {
            // The thumb size longs are decoded from their low 32 bits as a float, and
            // draggingThumbSize is chosen while dragging.
            float thumbRadius = Float.intBitsToFloat((int) ((((Boolean) isDragging.getValue()).booleanValue() ? draggingThumbSize : thumbSize)
                    & 0xffffffffL));
            ro1.J0(drawScope, thumbColor, thumbRadius, a5, null, 120);
            if (showPreviewImages && markerImage != null) {
                gt5 marker = (gt5) markerPosition;
                // The marker is drawn only strictly between 0 and the duration, so markers exactly
                // at the start or end are skipped.
                if (((Number) marker.getValue()).longValue() > 0L
                        && ((Number) marker.getValue()).longValue() < ((Number) durationState.getValue()).longValue()) {
                    float fraction = (float) ((double) ((Number) marker.getValue()).longValue()
                            / ((Number) durationState.getValue()).longValue());
                    // The marker x is the fraction times width minus half the image width; width
                    // 400, an image 40 wide and fraction 0.5 give 190.
                    float markerX = (width - markerImage.getWidth() / 2f) * fraction;
                    drawScope.H0(new ze(markerImage),
                            (long) Float.floatToRawIntBits(markerX) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL,
                            1.0f, e32.a, null, 3);
                }
            }
            // The non-short-circuit & still requires both dragging and showPreviewImages to be
            // true for the label.
            if ((Boolean) isDragging.getValue() & showPreviewImages) {
                h70 a = drawScope.I0().a();
                Paint paint = new Paint();
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(a96.c(h63.l(38)));
                paint.setColor(textColor);
                // The label shows dragProgressSeconds plus timeOffset, formatted by lb5.m,
                // centered horizontally on the playhead x at baseline y 32.
                oc.a(a).drawText(lb5.m(context, ((Number) dragProgressSeconds.invoke()).longValue() + timeOffset), f, 32, paint);
            }
        }
        return qk6.a;
    }
}
