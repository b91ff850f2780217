/*
 * A ViewPager that passes its context through an EdgeEffectContextWrapper and sets a colour on it
 * from XML or a colour resource. It has no style constructor, so the attribute lookup uses neither
 * a default style attribute nor a default style resource.
 */
package uk.co.belrevan.edgeeffectoverride;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import unnamed.AttributeIds;
import unnamed.EdgeEffectContextWrapper;

public class EdgeEffectViewPager extends ViewPager {

    public EdgeEffectViewPager(Context context) {
        this(context, null);
    }

    public EdgeEffectViewPager(Context context, AttributeSet attrs) {
        super(new EdgeEffectContextWrapper(context), attrs);

        int edgeEffectColor = context.getResources().getColor(yiuo.mobile.tv.R.color.default_edgeeffect_color);
        if(attrs != null) {
            // With both style arguments 0, only the layout attributes and theme can supply the
            // colour.
            TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.ATTRIBUTE_IDS, 0, 0);
            edgeEffectColor = a.getColor(0, edgeEffectColor);
            a.recycle();
        }
        setEdgeEffectColor(edgeEffectColor);
    }

    /**
     * A new method rather than an override; it writes the colour to the wrapped context.
     */
    public void setEdgeEffectColor(int color) {
        ((EdgeEffectContextWrapper)getContext()).setColor(color);
    }
}
