/*
 * Info row that shows a tinted image on the end side next to the base title. The image height
 * comes from the imageInfoItemStyle attribute and its width follows the image's aspect ratio,
 * while setDataModel fills the title through the base class before it acts on the image.
 */
package dk.torletro.synopsis.ui.rows.info.item.image

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import dk.torletro.synopsis.ui.rows.info.item.InfoItemView
import unnamed.ImageInfoItemDataModel
import unnamed.loadUrl
import unnamed.Styleables
import unnamed.ThemeResolver
import unnamed.ViewUtils
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class ImageInfoItemView(context: Context) : InfoItemView(context, R.attr.imageInfoItemStyle) {
    private val imageView = AppCompatImageView(context).apply {
        ViewUtils.addTo(this, this@ImageInfoItemView)
        // SRC_IN keeps the image's alpha but paints every visible pixel in the theme's
        // foregroundPrimary colour.
        setColorFilter(ThemeResolver.resolveColor(context, R.attr.foregroundPrimary),
            android.graphics.PorterDuff.Mode.SRC_IN)
    }

    init {
        context.theme.obtainStyledAttributes(null, Styleables.imageInfoItem,
            R.attr.imageInfoItemStyle, 0)
            .apply {
                with(imageView) {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    // With wrap width and a fixed height, adjustViewBounds scales the width by
                    // aspect ratio: a 200 by 100 image at height 40 is shown 80 wide.
                    adjustViewBounds = true
                    with(params) {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        // Falls back to 10 pixels when the style gives no value.
                        height = getDimension(0, 10.0f).toInt()
                    }
                    layoutParams = params
                }
            }
            .recycle()
        ConstraintSet().run {
            // Cloning first keeps the title constraints set by the base init.
            clone(this@ImageInfoItemView)
            connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(imageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            connect(imageView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            applyTo(this@ImageInfoItemView)
        }
    }

    fun setDataModel(dataModel: ImageInfoItemDataModel) {
        super.setDataModel(dataModel)
        imageView.loadUrl(null)
    }
}
