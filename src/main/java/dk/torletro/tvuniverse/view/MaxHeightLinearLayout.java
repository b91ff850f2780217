/*
 * LinearLayout that caps its measured height at a pixel maximum read from the
 * MaxHeightLinearLayout styleable. readAttributes stores that dimension, and onMeasure replaces
 * the parent's height spec with an AT_MOST spec of that size.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import yiuo.mobile.tv.R;

public class MaxHeightLinearLayout extends LinearLayout {

    private int maxHeight;

    /**
     * When created in code without attributes, maxHeight stays 0 and the layout measures like a
     * plain LinearLayout.
     */
    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout);
            maxHeight  = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newMeasuredHeightSpec = heightMeasureSpec;
        if (maxHeight > 0) {
            // This replaces even an EXACTLY spec. With maxHeight 300, an exact 500 becomes at most
            // 300, and an exact 200 also becomes at most 300.
            newMeasuredHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, newMeasuredHeightSpec);
    }
}
