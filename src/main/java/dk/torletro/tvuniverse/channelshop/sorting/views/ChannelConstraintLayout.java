/*
 * A ConstraintLayout whose height is always derived from its width: half the width minus the
 * channel shop item margin.
 */
package dk.torletro.tvuniverse.channelshop.sorting.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import yiuo.mobile.tv.R;

public class ChannelConstraintLayout extends ConstraintLayout {

    public ChannelConstraintLayout(Context context) {
        super(context);
    }

    public ChannelConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is half the width minus the item margin
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 400 px with an 8 px margin gives 400 / 2 - 8 = 192 px.
        int h = w / 2 - getResources().getDimensionPixelSize(R.dimen.channelshop_item_margin);

        setMeasuredDimension(w, h);
        // super.onMeasure sets the measured size again from these specs. Forcing an EXACTLY height
        // makes the final height h, and children are laid out within it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

}
