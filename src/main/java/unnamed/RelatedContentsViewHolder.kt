/*
 * Wraps a RelatedContentsView as a list item holder. The public constructor builds the view from a
 * context, a factory and an event flow, using the relatedContentsStyle attribute. Init sets the
 * inner list to prefetch four items and makes the view span the parent's width. Bind hands the row
 * data straight to the view.
 */
package unnamed

import android.content.Context
import dk.torletro.synopsis.ui.rows.related.RelatedContentsView
import yiuo.mobile.tv.R

internal class RelatedContentsViewHolder private constructor(
    val view: RelatedContentsView
) : ItemViewHolder(view) {

    constructor(
        context: Context,
        mobileSynopsisFactory: MobileSynopsisFactory,
        flow: kotlinx.coroutines.flow.MutableSharedFlow<dk.torletro.synopsis.ui.UIEvent>
    ) : this(
        RelatedContentsView(
            context,
            R.attr.relatedContentsStyle,
            0L,
            mobileSynopsisFactory,
            flow
        )
    )

    init {
        (view.relatedController.recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).initialPrefetchItemCount = 4
        // Full width and content height, so the row stretches across its parent.
        view.layoutParams = android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(viewModel: BaseDataModel) {
        // Any view model other than RelatedContentsRowDataModel makes this cast throw ClassCastException.
        view.setDataModel(viewModel as RelatedContentsRowDataModel)
    }
}
