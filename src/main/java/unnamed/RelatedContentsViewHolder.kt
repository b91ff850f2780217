package unnamed

import android.content.Context
import dk.torletro.synopsis.ui.rows.related.RelatedContentsView
import yiuo.mobile.tv.R

class RelatedContentsViewHolder private constructor(
    val view: RelatedContentsView
) : ItemViewHolder(view) {

    /**
     * The view is always created here with relatedContentsStyle, so every holder wraps its own
     * RelatedContentsView.
     */
    constructor(
        context: Context,
        mobileSynopsisFactory: MobileSynopsisFactory,
        flow: kotlinx.coroutines.flow.d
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
        view.relatedController.recyclerView.applyCompatConfig(4)
    }

    override fun bind(viewModel: AbstractViewModel){
        // Any view model other than RelatedFilmsSection makes this cast throw ClassCastException.
        view.setDataModel(viewModel as RelatedFilmsSection)
    }
}
