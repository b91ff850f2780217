/*
 * An ExpandableListView that keeps a colour on the EdgeEffectContextWrapper it is built with. The
 * shorter constructors chain to the three-argument one with a null attribute set and the platform
 * style. That constructor wraps the context before calling super, takes a colour from XML or a
 * resource default, and stores it through setEdgeEffectColor.
 */
package uk.co.belrevan.edgeeffectoverride;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import unnamed.AttributeIds;
import unnamed.EdgeEffectContextWrapper;

import yiuo.mobile.tv.R;

public class EdgeEffectExpandableListView extends ExpandableListView {

    public EdgeEffectExpandableListView(Context context) {
        this(context, null);
    }

    public EdgeEffectExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public EdgeEffectExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new EdgeEffectContextWrapper(context), attrs, defStyleAttr);

        int edgeEffectColor = context.getResources().getColor(R.color.default_edgeeffect_color);
        if(attrs != null) {
            // Only index 0 of AttributeIds.ATTRIBUTE_IDS is read; if the layout leaves it unset,
            // getColor returns the resource default.
            TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.ATTRIBUTE_IDS, defStyleAttr, 0);
            edgeEffectColor = a.getColor(0, edgeEffectColor);
            a.recycle();
        }
        setEdgeEffectColor(edgeEffectColor);
    }

    /**
     * Replaces the framework setter without calling super, so the colour reaches only the wrapper;
     * the cast holds because getContext returns the wrapper given to super.
     */
    @Override
    public void setEdgeEffectColor(int color) {
        ((EdgeEffectContextWrapper)getContext()).setColor(color);
    }
}
