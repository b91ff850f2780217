/*
 * Wraps a full-width ImageInfoItemView in a list holder. bind casts the generic item to
 * ImageInfoItemDataModel, so any other model type throws, and it gives the model to the view with
 * a fixed content description.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import dk.torletro.synopsis.ui.rows.info.item.image.ImageInfoItemView

class ImageInfoViewHolder(context: Context) : ItemViewHolder(
    ImageInfoItemView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
) {
    val imageView = itemView as ImageInfoItemView

    override fun bind(item: BaseDataModel) {
        item as ImageInfoItemDataModel
        imageView.apply {
            setDataModel(item)
            contentDescription = "ImageInfoItem"
        }
    }
}
