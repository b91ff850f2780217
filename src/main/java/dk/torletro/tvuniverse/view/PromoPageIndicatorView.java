/*
 * Draws a horizontal page indicator for a ViewPager: a background bar across the whole view and a
 * foreground block one page wide that slides as the pager scrolls. setViewPager sizes the view to
 * the page count times the per-page width, syncs to the current item and subscribes to page
 * changes. Each change updates the fractional page and rebuilds the foreground rectangle. Nothing
 * is drawn until a pager is set, and the listener is removed on detach.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;

import yiuo.mobile.tv.R;

public class PromoPageIndicatorView extends View {

    private Paint paint;
    private float pageWidth;
    private ViewPager viewPager;
    /**
     * Fractional page position, for example 1.5 while the pager is halfway from page 1 to page 2.
     */
    private float page = 0;

    private RectF backgroundRect;
    private RectF foregroundRect;

    public PromoPageIndicatorView(Context context) {
        super(context);
        initPaint();
    }

    public PromoPageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PromoPageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        backgroundRect = new RectF(0, 0, w, h);
        // Rebuilt here because setPage can run before layout, while getHeight() is still 0 and the
        // foreground rectangle would be flat.
        foregroundRect = new RectF(pageWidth * page, 0, pageWidth * (page + 1), getHeight());
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Adding the offset makes the block follow the finger: with a 20 px page width,
            // position 1 and offset 0.5 give a block from 30 to 50 px.
            setPage(position + positionOffset);
        }

        @Override
        public final void onPageSelected(int position) {
            setPage(position);
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this.pageChangeListener);
        }
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStyle(Paint.Style.FILL);

        Resources res = getResources();

        // Width of one page slot; both the view width and the foreground block are multiples of
        // it.
        this.pageWidth = res.getDimension(R.dimen.promo_page_indicator_with);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        // Requires layout params and an adapter to be set already; the width is the page count
        // times pageWidth, truncated to whole pixels.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = (int) (this.viewPager.getAdapter().getCount() * this.pageWidth);
        setLayoutParams(lp);

        setPage(this.viewPager.getCurrentItem());

        // The listener is added last, after the initial page is applied, and is removed again in
        // onDetachedFromWindow.
        this.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void setPage(float currentItem) {
        this.page = currentItem;
        this.foregroundRect = new RectF(pageWidth * page, 0, pageWidth * (page + 1), getHeight());
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a pager the view stays blank, even after it is sized.
        if (this.viewPager == null) {
            return;
        }

        paint.setColor(ContextCompat.getColor(getContext(), R.color.indicator_background));
        canvas.drawRect(backgroundRect, paint);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.indicator_foreground));
        canvas.drawRect(foregroundRect, paint);
    }
}
