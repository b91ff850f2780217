/*
 * Runs one of four unrelated callbacks, chosen by the type code given at construction, reading
 * first, second and the invoke argument through casts that throw when the types don't match. Code
 * 0 binds a progress card, code 1 fills a synopsis list and adjusts its content view, code 2
 * passes the argument to two functions in turn, and any other code builds a channel stream from
 * user info. Codes 0 to 2 return Unit, and the last returns an observable.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import dk.soltanex.channels.domain.SortableChannelsRepository
import dk.torletro.userInfo.model.UserInfo
import io.reactivex.internal.operators.mixed.CompletableAndThenObservable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

/** Several binding callbacks in one class; [type] selects which one runs. */
class BindingCallback(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (type) {
            0 -> {
                val view = first as ProgressCardView
                val dataModel = second as ProgressCardDataModel
                ImageViewLoader.load(view.imageView, dataModel.imageUrl)
                // 0 and 8 are View.VISIBLE and View.GONE. The indicator, the progress bar and the
                // icon with its background are each hidden when their value is missing, so no
                // stale value stays on screen.
                val visibility = if (dataModel.showIndicator) 0 else 8
                view.indicatorView.visibility = visibility
                val progress = dataModel.progress
                val progressBar = view.progressBar
                if (progress != null) {
                    progressBar.progress = progress.toInt()
                    progressBar.visibility = 0
                } else {
                    progressBar.visibility = 8
                }
                val iconBackground = view.iconBackground
                val iconView = view.iconView
                val iconUrl = dataModel.iconUrl
                if (iconUrl != null) {
                    ImageViewLoader.load(iconView, iconUrl)
                    iconView.visibility = 0
                    iconBackground.visibility = 0
                } else {
                    iconView.visibility = 8
                    iconBackground.visibility = 8
                }
                Unit
            }
            1 -> {
                val dataModel = first as ListDataModel
                val view = second as SynopsisView
                val isSynopsis = dataModel is SynopsisDataModel
                val spacing = 32
                val adapter = view.adapter
                val toolbar = view.toolbar
                if (isSynopsis) {
                    val synopsis = dataModel as SynopsisDataModel
                    val visibleItems = ArrayList<DetailsListRow>()
                    val iterator = synopsis.allItems.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        val id = item.getId()
                        // Items whose id is in excludedItemIds are dropped before spacers are
                        // placed, so spacing depends only on the rows actually shown.
                        if (!synopsis.excludedItemIds.contains(id)) {
                            visibleItems.add(item)
                        }
                    }
                    // Spacers go between rows depending on the kind of the row and the one before it.
                    val rows = ArrayList<Any>()
                    var previous: DetailsListRow? = null
                    for (item in visibleItems) {
                        val isInfoRow = item is SynopsisInfoRow
                        // The first matching branch wins. An info row gets 32 after a
                        // DetailsSection, none after an ActionBarItem and 24 otherwise, including
                        // as the first row, since previous is then null. A section after an info
                        // row gets 24, and episode groups and placeholders always get 24 and 40.
                        if (isInfoRow && previous is DetailsSection) {
                            rows.add(SpacerItem(DimensionUtils.toPx(spacing)))
                        } else if (item is DetailsSection && previous is SynopsisInfoRow) {
                            rows.add(SpacerItem(DimensionUtils.toPx(24)))
                        } else if (isInfoRow && previous !is ActionBarItem) {
                            rows.add(SpacerItem(DimensionUtils.toPx(24)))
                        } else if (item is EpisodeGroupItem) {
                            rows.add(SpacerItem(DimensionUtils.toPx(24)))
                        } else if (item is PlaceholderItem) {
                            rows.add(SpacerItem(DimensionUtils.toPx(40)))
                        }
                        rows.add(item)
                        previous = item
                    }
                    adapter.submitList(rows)
                    toolbar.setDataModel(synopsis.toolbarDataModel)
                } else {
                    // Non-synopsis models are submitted as they are, without spacers, and the
                    // toolbar is cleared.
                    adapter.submitList(dataModel.getItems())
                    toolbar.setDataModel(null)
                }
                val bottomPadding = if (isSynopsis) DimensionUtils.toPx(spacing) else 0
                val contentView = view.contentView
                contentView.setPadding(0, 0, 0, bottomPadding)
                val layoutParams = contentView.layoutParams
                val params = layoutParams as ConstraintLayout.LayoutParams
                val synopsisDataModel = if (isSynopsis) dataModel as SynopsisDataModel else null
                // Falls back to false for non-synopsis models or a missing toolbar model, which
                // resets the top margin to 0.
                val isFixed = synopsisDataModel?.toolbarDataModel?.isFixed ?: false
                if (isFixed) {
                    // For a fixed toolbar the margin is not set here: a TopMarginUpdater posted to
                    // the toolbar sets it later, not during this call.
                    toolbar.post(TopMarginUpdater(params, view))
                } else {
                    params.topMargin = 0
                }
                contentView.layoutParams = layoutParams
                // A DeferredRunnable is queued on the content view 100 ms later on every bind, in
                // both branches.
                contentView.postDelayed(DeferredRunnable(1, contentView), 100L)
                Unit
            }
            // Calls the first function and then the second with the same argument, and discards
            // both results.
            2 -> {
                (first as (Any?) -> Any?)(value)
                (second as (Any?) -> Any?)(value)
                Unit
            }
            else -> {
                val info = value as UserInfo
                val repository = second as SortableChannelsRepository
                val premiumSvod = info.premiumSvod
                val channels = first as ChannelListObservable
                var result: Any = channels
                // Without premiumSvod the channels observable is returned unchanged and no page
                // links are requested. With it, an error from the page-link completable ends the
                // result before channels are subscribed.
                if (premiumSvod != null) {
                    val total = premiumSvod.total
                    val pageLinks = repository.userInfoProvider.allChannelPageLinks(total)
                    val callback = RepositoryFunction(5, repository)
                    val mapper = RxFunctionAdapter(7, callback)
                    val completable = SingleFlatMapCompletable(pageLinks, mapper)
                    // Loads the page links first, then continues with the channels.
                    result = CompletableAndThenObservable(completable, channels)
                }
                result
            }
        }
    }
}
