/*
 * Maps each item's class to a view type number and builds the view holder for that number, so both
 * when tables must stay in step.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MixedItemAdapter : DataModelAdapter<CallbackListItem>() {

  /**
   * Items of any other class get -1, which onCreateViewHolder rejects by throwing
   * IllegalStateException.
   */
  override fun getItemViewType(position: Int): Int =
    when (this.d(position)) {
      is AgeRatingItem -> 0
      is SynopsisSubtitleItem -> 1
      is LiveChipsTab -> 2
      is ImdbScoreData -> 3
      is MarkersItem -> 4
      else -> -1
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.a0 {
    return when (viewType) {
      0 -> AgeRatingViewHolder(parent.context)
      1 -> SynopsisSubtitleViewHolder(parent.context)
      2 -> LiveChipsViewHolder(parent.context)
      3 -> ImdbScoreViewHolder(parent.context)
      4 -> MarkersViewHolder(parent.context)
      else -> error("Unsupported viewType=$viewType !")
    }
  }
}
