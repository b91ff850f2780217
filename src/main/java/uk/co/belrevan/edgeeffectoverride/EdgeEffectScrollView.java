/*
 * A ScrollView built on an EdgeEffectContextWrapper. Its constructors chain to the three-argument
 * form, which passes the wrapper to super, resolves a single colour from the layout attributes or
 * a resource fallback, and stores it through setEdgeEffectColor on the wrapper.
 */
package uk.co.belrevan.edgeeffectoverride;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.AttributeIds;
import unnamed.EdgeEffectContextWrapper;

import yiuo.mobile.tv.R;

public class EdgeEffectScrollView extends ScrollView {

    public EdgeEffectScrollView(Context context) {
        this(context, null);
    }

    public EdgeEffectScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public EdgeEffectScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new EdgeEffectContextWrapper(context), attrs, defStyleAttr);

        int edgeEffectColor = context.getResources().getColor(R.color.default_edgeeffect_color);
        // Only XML-inflated views carry attrs; code-built ones keep default_edgeeffect_color.
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.ATTRIBUTE_IDS, defStyleAttr, 0);
            edgeEffectColor = a.getColor(0, edgeEffectColor);
            a.recycle();
        }
        setEdgeEffectColor(edgeEffectColor);
    }

    /**
     * Skips the framework implementation; getContext here returns the wrapper created in the
     * constructor, so the cast cannot fail for views built through these constructors.
     */
    @Override
    public void setEdgeEffectColor(int color) {
        ((EdgeEffectContextWrapper)getContext()).setColor(color);
    }
}
