package unnamed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.torletro.synopsis.ui.core.platform.PlatformType

/**
 * Maps each item class to a view-type code and builds the matching holder; the two `when` blocks
 * must stay in step or a type reaches the throwing branch.
 */
class ContentAdapter(
    val platformSource: MobileSynopsisFactory,
    val itemFlow: kotlinx.coroutines.flow.d,
) : BaseListAdapter() {
    /**
     * Items of any unlisted class get -1, which onCreateViewHolder rejects with
     * IllegalStateException.
     */
    override fun getItemViewType(position: Int) = when (val item = getItemAt(position)) {
        is MenuHeaderItem -> 0
        is MenuLinkItem -> 1
        is MenuPanelItem -> 2
        is MenuDividerItem -> 3
        is SlideItem -> 10
        is SlideshowItem -> 11
        is ContinueWatchingItem -> 20
        is ResumeListItem -> 21
        is WatchingHeaderItem -> 22
        is WatchingFooterItem -> 23
        is CollectionItem ->
            when (platformSource.platformType) {
                // The same CollectionItem gets a different view type per platform, so TV and
                // mobile never share recycled holders.
                PlatformType.SMART_TV -> 30
                PlatformType.MOBILE -> 31
            }

        is CollectionRowItem -> 40
        is CollectionGridItem -> 41
        is PreferenceItem -> 50
        is GutterItem -> 60
        is SideInfoItem -> 70
        is SideActionItem -> 80
        else -> -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Uses the parent's measured height, which is zero if the parent has not been measured
            // yet.
            0 -> MenuHeaderViewHolder(parent.context, parent.measuredHeight)
            1 -> MenuLinkViewHolder(parent.context, itemFlow)
            2 -> MenuPanelViewHolder(parent.measuredHeight, parent.context, itemFlow)
            3 -> MenuDividerViewHolder(parent.context)

            10 -> SlideViewHolder(parent.context, itemFlow)
            11 -> SlideshowViewHolder(parent.measuredHeight, parent.context, itemFlow)

            20 -> ContinueWatchingViewHolder(parent.context, itemFlow)
            21 -> ResumeListViewHolder(parent.context, itemFlow)
            22 -> WatchingHeaderViewHolder(parent.context)
            23 -> WatchingFooterViewHolder(parent.context)

            // Codes 30 and 31 are both CollectionItem; only these and 40 need the platform source.
            30 -> TvCollectionViewHolder(parent.context, platformSource, itemFlow)
            31 -> MobileCollectionViewHolder(parent.context, platformSource, itemFlow)
            40 -> CollectionRowViewHolder(parent.context, platformSource, itemFlow)
            41 -> CollectionGridViewHolder(parent.context, itemFlow)

            50 -> PreferenceViewHolder(parent.context, itemFlow)

            60 -> GutterViewHolder(parent.context, itemFlow)

            70 -> SideInfoViewHolder(parent.context)
            80 -> SideActionViewHolder(parent.context, itemFlow)

            else -> throw IllegalStateException("Unsupported viewType=$viewType !")
        }
    }
}
