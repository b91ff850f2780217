/*
 * Age limit row: the base title on the start side and an age chips view centred vertically on the
 * end side, filled from an AgeLimitDetailItem.
 */
package dk.torletro.synopsis.ui.rows.info.item.age

import android.annotation.SuppressLint
import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet
import dk.torletro.synopsis.ui.rows.hero.description.chipsbox.age.AgeChipsView
import dk.torletro.synopsis.ui.rows.info.item.InfoItemView
import unnamed.AgeLimitDetailItem
import unnamed.ViewUtils
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class AgeInfoItemView(context: Context) : InfoItemView(context, R.attr.ageInfoItemStyle) {
    private val chipsView = AgeChipsView(context).also { ViewUtils.addTo(it, this) }

    init {
        ConstraintSet().run {
            // Cloning first keeps the constraints the base init set on the title, so applying this
            // set does not drop them.
            clone(this@AgeInfoItemView)
            connect(chipsView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(chipsView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            connect(chipsView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            applyTo(this@AgeInfoItemView)
        }
    }

    fun setDataModel(dataModel: AgeLimitDetailItem) {
        super.setDataModel(dataModel)
        chipsView.setText(dataModel.ageLimit)
        // Parts are joined with a comma and a space, so parts A and B read as "A, B".
        chipsView.contentDescription = dataModel.getDescriptionParts().joinToString()
    }
}
