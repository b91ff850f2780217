/*
 * Holds a ContentTileView whose width is fixed from the card spec when the holder is created; bind
 * only swaps the tile's data model.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.content.tile.ContentTileView

/** A content tile of a horizontal list, as wide as its card's ratio makes it at the card's height. */
class ContentTileViewHolder(context: Context, cardSpec: CardSpec) :
    RecyclerView.ViewHolder(ContentTileView(context, cardSpec)) {

    init {
        // dimensionRatio must be two numbers around a colon, or the destructuring or toFloat
        // throws. For example, "16:9" at height 180 gives a width of 180 * 16 / 9 = 320.
        val (w, h) = cardSpec.dimensionRatio.split(":").map { it.trim().toFloat() }
        itemView.layoutParams = RecyclerView.LayoutParams((cardSpec.height * w / h).toInt(), RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    fun bind(item: ContentTileDataModel) = (itemView as ContentTileView).setDataModel(item)
}
