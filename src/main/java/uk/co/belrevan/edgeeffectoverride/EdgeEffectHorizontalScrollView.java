/*
 * A HorizontalScrollView whose constructors each wrap the context in an EdgeEffectContextWrapper,
 * resolve a colour and store it on that wrapper through setEdgeEffectColor. Unlike the other views
 * here, the two-argument constructor does its own work instead of chaining, and neither
 * constructor checks attrs for null.
 */
package uk.co.belrevan.edgeeffectoverride;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.AttributeIds;
import unnamed.EdgeEffectContextWrapper;

import yiuo.mobile.tv.R;

public class EdgeEffectHorizontalScrollView extends HorizontalScrollView {

    public EdgeEffectHorizontalScrollView(Context context) {
        this(context, null);
    }

    /**
     * This constructor calls the two-argument super, so the view gets no explicit style from it.
     * horizontalScrollViewStyle is passed only to the attribute lookup, where it supplies a
     * default for the colour.
     */
    @TargetApi(11)
    public EdgeEffectHorizontalScrollView(Context context, AttributeSet attrs) {
        super(new EdgeEffectContextWrapper(context), attrs);

        int edgeEffectColor = context.getResources().getColor(R.color.default_edgeeffect_color);
        // The one-argument constructor passes null attrs; obtainStyledAttributes accepts a null
        // set and resolves from style and theme only, falling back to the resource colour.
        TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.ATTRIBUTE_IDS, android.R.attr.horizontalScrollViewStyle, 0);
        edgeEffectColor = a.getColor(0, edgeEffectColor);
        a.recycle();

        setEdgeEffectColor(edgeEffectColor);
    }

    /**
     * Here the caller's defStyle goes both to super and to the attribute lookup.
     */
    public EdgeEffectHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(new EdgeEffectContextWrapper(context), attrs, defStyle);

        int edgeEffectColor = context.getResources().getColor(R.color.default_edgeeffect_color);
        TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.ATTRIBUTE_IDS, defStyle, 0);
        edgeEffectColor = a.getColor(0, edgeEffectColor);
        a.recycle();

        setEdgeEffectColor(edgeEffectColor);
    }

    /**
     * Overrides the framework setter without delegating to it; the cast works only because
     * getContext returns the wrapper passed to super.
     */
    @Override
    public void setEdgeEffectColor(int color) {
        ((EdgeEffectContextWrapper)getContext()).setColor(color);
    }
}
