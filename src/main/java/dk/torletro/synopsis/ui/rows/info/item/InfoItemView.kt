/*
 * Base row for the info table: a constraint layout with a title on the start side, styled from the
 * defStyle attribute the subclass passes. Subclasses add their own value views and constraints
 * after this init runs, and setDataModel fills the title text and a content description from the
 * item's type name.
 */
package dk.torletro.synopsis.ui.rows.info.item

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import unnamed.Styleables
import unnamed.TypedTitleItem
import unnamed.ViewUtils

abstract class InfoItemView(context: Context, defStyle: Int) : ConstraintLayout(context, null, defStyle) {
    val titleTextView = AppCompatTextView(context).apply {
        ViewUtils.addTo(this, this@InfoItemView)
        // Throws ClassCastException if the params left by adding the view are not ConstraintLayout
        // ones.
        val params = layoutParams as ConstraintLayout.LayoutParams
        with(params) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        layoutParams = params
    }

    init {
        context.theme.obtainStyledAttributes(null, Styleables.infoItem, defStyle, 0)
            .apply {
                titleTextView.setTextAppearance(getResourceId(0, 0))
            }.recycle()
        ConstraintSet().run {
            clone(this@InfoItemView)
            // Pinning both top and bottom to the parent centres the title vertically.
            connect(titleTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(titleTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            connect(titleTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            applyTo(this@InfoItemView)
        }
    }

    fun setDataModel(dataModel: TypedTitleItem) {
        titleTextView.text = dataModel.getTitle()
        titleTextView.contentDescription = dataModel.getTypeName()
    }
}
