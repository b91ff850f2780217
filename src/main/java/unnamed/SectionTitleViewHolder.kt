/*
 * Shows a SectionTitleItem's title in a full-width SectionTitleView styled by sectionTitleStyle.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import dk.torletro.synopsis.ui.rows.section.SectionTitleView
import yiuo.mobile.tv.R

/** A heading between the page's rows (a program's upcoming broadcasts). */
internal class SectionTitleViewHolder(context: Context) : ItemViewHolder(SectionTitleView(context, null, R.attr.sectionTitleStyle)) {
    private val view = itemView as SectionTitleView

    init {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The resolved horizontal padding goes on the left, top and right; the bottom padding is
        // 0.
        context.resolveHorizontalPadding().let { view.setPadding(it, it, it, 0) }
    }

    override fun bind(item: BaseDataModel) {
        // Any other model type throws ClassCastException.
        view.text = (item as SectionTitleItem).title
    }
}
