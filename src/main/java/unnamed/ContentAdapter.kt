package unnamed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The details page's rows: maps each row class to a view-type code and builds the matching holder;
 * the two `when` blocks must stay in step or a type reaches the throwing branch.
 */
internal class ContentAdapter(
    val platformSource: MobileSynopsisFactory,
    val itemFlow: MutableSharedFlow<UIEvent>,
) : BaseListAdapter<ListItem, RecyclerView.ViewHolder>() {
    /**
     * Items of any unlisted class get -1, which onCreateViewHolder rejects with
     * IllegalStateException.
     */
    override fun getItemViewType(position: Int) = viewTypeOf(getItemAt(position))

    /** Whether the row has its view here. */
    fun shows(item: ListItem) = viewTypeOf(item) != -1

    private fun viewTypeOf(item: ListItem) = when (item) {
        is SynopsisInfoRow -> 0
        is DetailsSection -> 1
        is PlaceholderRowDataModel -> 2
        is SeasonSelectorItem -> 3
        is RelatedContentsRowDataModel -> 4
        is EpisodeGroupItem -> 5
        is CastListDataModel -> 6
        is EpisodeRowItem -> 7
        is ErrorRowDataModel -> 8
        is SectionTitleItem -> 9
        is ActionBarItem -> 10
        else -> -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TextDescriptionViewHolder(parent.context)
            1 -> InfoTableViewHolder(parent.context, itemFlow)
            2 -> LoadingViewHolder(parent.context)
            3 -> SeasonExplorerViewHolder(parent.context, itemFlow)
            4 -> RelatedContentsViewHolder(parent.context, platformSource, itemFlow)
            5 -> TabSelectorRowViewHolder(parent.context, itemFlow)
            6 -> CastListViewHolder(parent.context)
            7 -> MobileContentViewHolder(parent.context, itemFlow)
            8 -> ErrorViewHolder(parent.context, itemFlow)
            9 -> SectionTitleViewHolder(parent.context)
            10 -> MobileHeroViewHolder(parent.context, itemFlow)

            else -> throw IllegalStateException("Unsupported viewType=$viewType !")
        }
    }
}
