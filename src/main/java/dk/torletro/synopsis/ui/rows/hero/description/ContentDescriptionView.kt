/*
 * Builds a hero description block in code: an image, a title under it and a chip box under the
 * title, all along the start edge. The constructor adds the children, reads image size limits from
 * the theme and wires constraints; setDataModel fills them and may be called again to refresh.
 * titleTextBottom is 0 until the view has been laid out.
 */
package dk.torletro.synopsis.ui.rows.hero.description

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import dk.torletro.synopsis.ui.rows.hero.description.chipsbox.ChipsBoxView

import unnamed.StyleableAttrs
import unnamed.SynopsisHeader
import unnamed.ViewUtils
import unnamed.loadUrl

import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class ContentDescriptionView(context: Context) : ConstraintLayout(context) {

    @JvmField
    val imageView = AppCompatImageView(context).also { ViewUtils.addTo(it, this) }

    @JvmField
    val titleView = AppCompatTextView(context, null, R.attr.contentDescriptionTitleStyle).also { ViewUtils.addTo(it, this) }

    @JvmField
    val chipsBox = ChipsBoxView(context).also { ViewUtils.addTo(it, this) }

    val titleTextBottom: Int
        get() = titleView.bottom

    init {
        imageView.adjustViewBounds = true

        // Index 1 caps the image width and index 0 fixes its height, each falling back to 10 when
        // the style leaves it unset.
        val attrs = context.theme.obtainStyledAttributes(null, StyleableAttrs.contentDescription, R.attr.contentDescriptionStyle, 0)

        imageView.maxWidth = attrs.getDimension(1, 10f).toInt()

        val maxHeight = attrs.getDimension(0, 10f)
        // The cast only succeeds if the child already holds ConstraintLayout params, so the image
        // must have been added to this layout first.
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = maxHeight.toInt()
        imageView.layoutParams = params
        attrs.recycle()

        // clone needs every child to carry an id; the chain runs image, title, chips, and only the
        // chips are pinned to the parent bottom.
        ConstraintSet().run {
            clone(this@ContentDescriptionView)

            connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(imageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)

            connect(titleView.id, ConstraintSet.TOP, imageView.id, ConstraintSet.BOTTOM, 0)
            connect(titleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)

            connect(chipsBox.id, ConstraintSet.TOP, titleView.id, ConstraintSet.BOTTOM, 0)
            connect(chipsBox.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            connect(chipsBox.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)

            applyTo(this@ContentDescriptionView)
        }
    }

    /**
     * When there is no image URL the image is hidden with GONE, and a later call with a URL makes
     * it visible again.
     */
    fun setDataModel(dataModel: SynopsisHeader) {
        val imageUrl = dataModel.imageUrl
        // A blank string such as spaces is treated like null, so no load is attempted.
        if (imageUrl != null && imageUrl.isNotBlank()) {
            imageView.visibility = View.VISIBLE
            imageView.loadUrl(imageUrl)
        } else {
            // A GONE view collapses to a point in ConstraintLayout, so the title moves up to the
            // parent top.
            imageView.visibility = View.GONE
        }

        titleView.text = dataModel.title

        val chips = dataModel.chips
        chipsBox.setDataModels(chips)
        // Image and title share the same accessibility text from the header.
        imageView.contentDescription = dataModel.accessibilityText()
        titleView.contentDescription = dataModel.accessibilityText()
    }
}
