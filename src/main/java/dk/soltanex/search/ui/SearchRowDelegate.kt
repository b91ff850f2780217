/*
 * Creates and binds the Content rows of the search list. Each holder is inflated from search_row
 * once, and its click listener is attached when it is created. Binding then stores the current
 * item and refreshes the row's text, images and add button. The click callback receives
 * SearchListItem.Content values.
 */
package dk.soltanex.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.soltanex.image.domain.ImageRequest
import dk.soltanex.search.domain.SearchItem
import unnamed.AdapterDelegate
import unnamed.ImageTransform
import unnamed.RowClickListener
import unnamed.MixableItem.MixableItemFormatter
import unnamed.loadRequest
import unnamed.loadUrl
import unnamed.loadWithQuality
import unnamed.setVisible
import yiuo.mobile.tv.R

class SearchRowDelegate(
    private val listener: (SearchListItem.Content) -> Unit
) : AdapterDelegate<SearchListItem>() {
    override fun isForItem(item: SearchListItem): Boolean {
        return item is SearchListItem.Content
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val rowView = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_row, parent, false)

        val holder = SearchRowViewHolder(rowView)
        // rowView is lateinit, so it must be set here before the first bind reads it.
        holder.rowView = rowView

        // One listener is made per holder, from the holder itself, rather than one per bind.
        rowView.setOnClickListener(RowClickListener(holder, listener))

        return holder
    }

    override fun onBindViewHolder(
        item: SearchListItem,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val contentItem = item as SearchListItem.Content
        val searchRowViewHolder = holder as SearchRowViewHolder
        // This is updated on every bind so the holder's item matches what a recycled row now
        // shows.
        searchRowViewHolder.boundItem = contentItem

        val rowView = searchRowViewHolder.rowView

        // Views are looked up again on each bind rather than cached in the holder.
        val titleTextView = rowView.findViewById<TextView>(R.id.searchItemTitleView)
        val subtitleTextView = rowView.findViewById<TextView>(R.id.searchItemSubtitleView)
        val channelLogoImageView = rowView.findViewById<ImageView>(R.id.searchItemChannelLogoView)
        val coverImageView = rowView.findViewById<ImageView>(R.id.searchItemCoverView)
        val backdropImageView = rowView.findViewById<ImageView>(R.id.searchItemBackdropView)
        val metaTextView = rowView.findViewById<TextView>(R.id.searchItemMixableView)
        val addToChannelButton = rowView.findViewById<ImageView>(R.id.searchItemChannelAddButton)

        val searchItem = contentItem.searchItem
        titleTextView.text = searchItem.title

        subtitleTextView.text = searchItem.subtitle
        // Rows with an empty subtitle hide the subtitle view.
        subtitleTextView.setVisible(searchItem.subtitle.isNotEmpty())
        metaTextView.text = MixableItemFormatter.formatMixableDescription(searchItem)
        // The meta line is shown only for items that have a mixableProduct.
        metaTextView.setVisible(searchItem.mixableProduct != null)

        channelLogoImageView.loadUrl(searchItem.icon)
        coverImageView.loadUrl(searchItem.image)

        val isMovie = searchItem.type == SearchItem.SearchItemType.MOVIE
        // Movies fill the backdrop from the cover image url with ImageTransform(100). Other types
        // pass a null source, so the backdrop is still set on every bind.
        if (isMovie) {
            backdropImageView.loadRequest(
                ImageRequest(
                    url = searchItem.image,
                    transform = ImageTransform(100)
                )
            )
        } else {
            backdropImageView.loadWithQuality(null, ImageRequest.Quality.NORMAL)
        }

        // INVISIBLE rather than GONE keeps the button's space, so a row keeps the same layout
        // whether or not its item has a mixableProduct.
        val viewVisibility = if (searchItem.mixableProduct != null) View.VISIBLE else View.INVISIBLE
        // Visibility is written only when it changes.
        if (addToChannelButton.visibility != viewVisibility) {
            addToChannelButton.visibility = viewVisibility
        }
    }

    inner class SearchRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var rowView: View
        var boundItem: SearchListItem.Content? = null
    }
}
