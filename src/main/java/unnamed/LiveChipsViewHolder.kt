/*
 * Wraps a LiveChipsView in a FrameLayout so it can be used as a flexbox item. The chips view is
 * centred vertically at its natural size. The frame spans the full screen width when the view asks
 * for full stretch, and wraps its content otherwise.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.flexbox.FlexboxLayoutManager
import dk.torletro.synopsis.ui.rows.hero.description.chipsbox.live.LiveChipsView
import yiuo.mobile.tv.R

class LiveChipsViewHolder private constructor(context: Context, layout: FrameLayout) : ItemViewHolder(layout) {
    val chipsView = LiveChipsView(context, R.attr.liveChipsStyle)

    constructor(context: Context) : this(context, FrameLayout(context))

    init {
        ViewUtils.addView(chipsView, layout)
        // The layout params are read back after addView because that call supplies them; they are
        // changed and then set again so the change takes effect.
        val layoutParams = chipsView.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        chipsView.layoutParams = layoutParams
        layout.layoutParams = FlexboxLayoutManager.LayoutParams(
            if (chipsView.fullStretch) Screen.bounds().width() else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Any item that is not a ChipsItem makes the cast throw a ClassCastException; binding only
     * sets the content description.
     */
    override fun bind(item: CallbackListItem) {
        val chipsItem = item as ChipsItem
        chipsView.contentDescription = "LiveChips"
    }
}
