/*
 * Shows a list of hero chip models, choosing a chip view per model type and binding it through a
 * lambda chosen for that type. getItemViewType maps the model's class to a view type,
 * onCreateViewHolder builds the matching view together with its binder, and each holder calls that
 * binder when bound.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.rows.hero.description.chipsbox.age.AgeChipsView
import dk.torletro.synopsis.ui.rows.hero.description.chipsbox.imdb.ImdbChipsView
import dk.torletro.synopsis.ui.rows.hero.description.chipsbox.live.LiveChipsView
import dk.torletro.synopsis.ui.rows.hero.description.chipsbox.recording.RecordingChipsView
import dk.torletro.synopsis.ui.rows.hero.description.chipsbox.text.TextChipsView
import yiuo.mobile.tv.R

/** The hero's chips: each chip model in its chip view. */
class ChipsAdapter : BaseListAdapter<ListItem, RecyclerView.ViewHolder>() {
    /**
     * Types 0 to 4 follow the order of these branches; any other model gets -1, which
     * onCreateViewHolder rejects by throwing, so every item in the list must be one of these five
     * types.
     */
    override fun getItemViewType(position: Int) = when (getItemAt(position)) {
        is SynopsisSubtitleItem -> 0
        is AgeRatingItem -> 1
        is LiveBadge -> 2
        is ImdbScoreData -> 3
        is RecordingBadge -> 4
        else -> -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Subtitle and age items are cast to TextChip to read their text, so both must be TextChip
        // instances or binding throws ClassCastException.
        0 -> ChipHolder(TextChipsView(parent.context)) { view, item -> (view as TextChipsView).text = (item as TextChip).text }
        1 -> ChipHolder(AgeChipsView(parent.context)) { view, item -> (view as AgeChipsView).text = (item as TextChip).text }
        // The live chip ignores its model and always shows the global live TV string.
        2 -> ChipHolder(LiveChipsView(parent.context, R.attr.textChipsStyle)) { view, _ -> (view as LiveChipsView).setText(R.string.GlobalLiveTv) }
        3 -> ChipHolder(ImdbChipsView(parent.context, R.attr.textChipsStyle)) { view, item -> (view as ImdbChipsView).setDataModel(item as ImdbScoreData) }
        4 -> ChipHolder(RecordingChipsView(parent.context, null, R.attr.textChipsStyle)) { view, item -> (view as RecordingChipsView).setDataModel(item as RecordingBadge) }
        else -> throw IllegalStateException("Unsupported viewType=$viewType !")
    }

    /**
     * One holder class serves every type: the binder captured at creation decides how the model
     * reaches itemView.
     */
    private class ChipHolder(view: android.view.View, private val binder: (android.view.View, BaseDataModel) -> kotlin.Unit) : ItemViewHolder(view) {
        override fun bind(item: BaseDataModel) = binder(itemView, item)
    }
}
