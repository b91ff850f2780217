/*
 * Info row that shows a title at the start and a text value filling the rest of the width, aligned
 * to the end. The value's text appearance comes from textInfoItemStyle, and setDataModel sets the
 * title through the base class and the value from the model.
 */
package dk.torletro.synopsis.ui.rows.info.item.text

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import dk.torletro.synopsis.ui.rows.info.item.InfoItemView
import unnamed.Dimens
import unnamed.Styleables
import unnamed.TextInfoItemDataModel
import unnamed.ViewUtils
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class TextInfoItemView(context: Context) : InfoItemView(context, R.attr.textInfoItemStyle) {
    private val textView = AppCompatTextView(context).apply {
        ViewUtils.addTo(this, this@TextInfoItemView)
        val params = layoutParams as ConstraintLayout.LayoutParams
        // Width 0 means match constraints, so the start and end constraints below decide the
        // width.
        with(params) { width = 0 }
        layoutParams = params
        gravity = Gravity.END
    }

    init {
        context.theme.obtainStyledAttributes(null, Styleables.textInfoItem,
                R.attr.textInfoItemStyle, 0)
            .apply {
                textView.setTextAppearance(getResourceId(0, 0))
            }
            .recycle()
        ConstraintSet().run {
            clone(this@TextInfoItemView)
            connect(textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(textView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            // Starts 16 dp after the title's end, so the value takes the space between the title
            // and the parent's end.
            connect(textView.id, ConstraintSet.START, titleTextView.id, ConstraintSet.END,
                Dimens.dp(16))
            connect(textView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            // getConstraint finds an entry because clone recorded every child, textView included.
            getConstraint(textView.id)!!.layout.horizontalWeight = 1.0f
            applyTo(this@TextInfoItemView)
        }
    }

    fun setDataModel(dataModel: TextInfoItemDataModel) {
        super.setDataModel(dataModel)
        textView.text = dataModel.value
    }
}
