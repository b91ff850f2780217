/*
 * Draws a pie wedge clockwise from twelve o'clock, filled with a ring bitmap through a
 * BitmapShader, so the visible part of the ring grows with the wedge's sweep. setAndAnimatePercent
 * animates a fraction between 0 and 1 and turns each frame into a sweep angle before redrawing.
 * setIsWarningColor swaps the bitmap between the normal and red drawables. onSizeChanged scales
 * the bitmap to the view and records the area the wedge is drawn in, so the shader has to be
 * rebuilt whenever the bitmap changes.
 */
package dk.torletro.tvuniverse.channelshop.circle_indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;


import yiuo.mobile.tv.R;

public class CircleIndicatorView extends View{

    private Paint paint;
    private Bitmap background;
    private RectF bounds;
    private float sweepAngle = 360; // degrees, 100% = 360°
    boolean warningColor = false;

    LinearInterpolator interpolator = new LinearInterpolator();

    Float targetPercent;
    /**
     * Starting value of the next animation, so a new animation continues from wherever the
     * previous one was interrupted.
     */
    Float currentPercent= 0f;

    /**
     * When set, animations take zero milliseconds.
     */
    boolean instant = false;

    private ValueAnimator runningAnimator;


    public CircleIndicatorView(final Context c, final AttributeSet attrs) {
        super(c, attrs);
        this.readAttributes(c, attrs);
        initView();
    }

    public CircleIndicatorView(Context context) {
        super(context);
        initView();
    }

    public CircleIndicatorView(Context context, AttributeSet atts, int style){
        super(context, atts ,style);
        this.readAttributes(context, atts);
        initView();
    }

    public void setAndAnimatePercent(final float percent){
        // Uses the normal 500 ms duration and no end listener.
        setAndAnimatePercent(percent , 1 ,null);
    }
    public void setAndAnimatePercent(float percent, final float animationDurationMultiplier , Animator.AnimatorListener listener){
        // Out-of-range values are clamped, e.g. 1.4 draws a full circle and -0.2 an empty one.
        if(percent>1) percent =1f;
        if(percent<0) percent = 0f;
        targetPercent = percent;
        // Only one animation runs per view, so starting a new one cancels the previous. Android
        // also reports onAnimationEnd to a cancelled, started animator's listeners, so a step
        // chained on it by CircleIndicatorOvershootManager still runs.
        if(runningAnimator!=null) runningAnimator.cancel();
        final ValueAnimator animator = ValueAnimator.ofFloat(currentPercent, percent);
        runningAnimator = animator;
        int milliseconds = 500;
        if(instant) milliseconds=0;
        // The multiplier scales the 500 ms, e.g. 0.5 gives 250 ms; instant mode gives 0 whatever
        // the multiplier.
        animator.setDuration((int)(milliseconds*animationDurationMultiplier));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentPercent = ((float) animation.getAnimatedValue());
                targetPercent = ((float)animation.getAnimatedValue());
                // Percent maps linearly onto degrees, e.g. 0.25 gives 90°.
                sweepAngle = (currentPercent*360f);
                invalidate();
            }
        });
        if(listener!=null) animator.addListener(listener);
        animator.start();
    }

    public void setIsWarningColor(boolean v) {
        warningColor = v;
        if(warningColor){
            background = BitmapFactory.decodeResource(getResources(), R.drawable.channelshop_circle_indicator_background_arc_red);
        }
        else{
            background = BitmapFactory.decodeResource(getResources(), R.drawable.channelshop_circle_indicator_background_arc);
        }
        // Rebuilds the shader for the new bitmap, but only once the view has been measured; before
        // that, onSizeChanged builds it during layout.
        if(getMeasuredHeight()>0){
            onSizeChanged(getWidth(),getHeight(),getWidth(),getHeight());
        }
        invalidate();

    }
    private void readAttributes(Context context, AttributeSet attrs) {

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicatorView, 0, 0);

        // Index 0 of the CircleIndicatorView styleable is read as the warning flag.
        warningColor = styledAttributes.getBoolean(0, false);

        styledAttributes.recycle();

    }

    private void initView(){
        if(warningColor){
            background = BitmapFactory.decodeResource(getResources(), R.drawable.channelshop_circle_indicator_background_arc_red);
        }
        else{
            background = BitmapFactory.decodeResource(getResources(), R.drawable.channelshop_circle_indicator_background_arc);
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldW, int oldH) {
        Matrix m = new Matrix();


        // The matrix maps the bitmap's rectangle into the view, keeping its aspect ratio and
        // centring it (ScaleToFit.CENTER).
        RectF src = new RectF(0, 0, background.getWidth(), background.getHeight());
        RectF dst = new RectF(0, 0, width, height);

        m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        BitmapShader shader = new BitmapShader(background, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        // bounds receives the bitmap's rectangle after scaling, so the wedge covers exactly the
        // drawn bitmap rather than the whole view.
        m.mapRect(bounds, src);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // Starts at -90° (straight up), and with useCenter true the arc is closed to the centre so
        // the shader fills a wedge.
        canvas.drawArc(bounds, -90, sweepAngle, true, paint);
    }


    public void setInstant(boolean b) {
        instant = b;
    }



}
