/*
 * A ConstraintLayout whose height is set from its width alone: half the offered width minus the
 * item margin, whatever height the parent offers.
 */
package dk.torletro.tvuniverse.channelshop.sorting.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import yiuo.mobile.tv.R

class FixedRatioConstraintLayout : ConstraintLayout {
    private val itemMargin = resources.getDimensionPixelSize(R.dimen.channelshop_item_margin)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun getFixedItemBottomMarginCutoff(): Int {
        return itemMargin
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val totalWidthMeasureSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 600 px and a margin of 8 px give 300 - 8 = 292 px, and integer
        // division drops an odd pixel.
        val calculatedHeightDimension = (totalWidthMeasureSpecSize / 2) - itemMargin
        setMeasuredDimension(totalWidthMeasureSpecSize, calculatedHeightDimension)
        // The children are measured against an exact spec of the computed height, so the parent's
        // height spec never takes effect.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(calculatedHeightDimension, MeasureSpec.EXACTLY))
    }
}
