/*
 * Info row for the score: the base title on the start side, a chips view showing the score, and a
 * clickable tinted icon at the far end. The constructor styles both from imdbInfoItemStyle, chains
 * the chips to the icon's start and turns the layout's right padding into the icon's end margin.
 * setDataModel keeps the model in dataModel, which stays null until the first call, and fills the
 * chips and both content descriptions; clicks on the icon go to a listener that is given this
 * view.
 */
package dk.torletro.synopsis.ui.rows.info.item.imdb

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.TypedValue
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import dk.torletro.synopsis.ui.rows.hero.description.chipsbox.imdb.ImdbChipsView
import dk.torletro.synopsis.ui.rows.info.item.InfoItemView
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.ImdbInfoItemClickListener
import unnamed.ImdbInfoItemDataModel
import unnamed.Styleables
import unnamed.ThemeResolver
import unnamed.ViewUtils
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class ImdbInfoItemView constructor(
    context: Context,
    val eventFlow: MutableSharedFlow<UIEvent>) : InfoItemView(context, R.attr.imdbInfoItemStyle) {
    private val chipsView = ImdbChipsView(context, R.attr.imdbInfoItemStyle).also { ViewUtils.addTo(it, this) }
    private val imageView = AppCompatImageView(context).apply {
        ViewUtils.addTo(this, this@ImdbInfoItemView)
        isClickable = true
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        // get selectable background
        TypedValue().apply {
            // With resolveRefs true, resourceId holds the borderless ripple's drawable resource,
            // which then becomes the icon's background.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, this, true)
            background = androidx.core.content.ContextCompat.getDrawable(context, resourceId)
        }
        with(ThemeResolver.resolveColor(context, R.attr.foregroundPrimary)) {
            setColorFilter(this, PorterDuff.Mode.SRC_IN)
        }
        setOnClickListener(ImdbInfoItemClickListener(this@ImdbInfoItemView))
    }
    /**
     * Readable from outside but set only through setDataModel.
     */
    var dataModel: ImdbInfoItemDataModel? = null
        private set

    init {
        context.theme.obtainStyledAttributes(null, Styleables.imdbInfoItem, R.attr.imdbInfoItemStyle, 0)
            .apply {
                imageView.setImageDrawable(getDrawable(0))
            }
            .recycle()
        ConstraintSet().run {
            clone(this@ImdbInfoItemView)
            // Chips
            connect(chipsView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(chipsView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            // Ending the chips at the icon's start places them just left of it instead of
            // overlapping it.
            connect(chipsView.id, ConstraintSet.END, imageView.id, ConstraintSet.START, 0)
            // Image
            connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(imageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            // paddingRight still holds the value from the style here; setPadding below clears it
            // afterwards so the same space is not applied twice.
            connect(imageView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                paddingRight)
            // apply
            applyTo(this@ImdbInfoItemView)
        }
        setPadding(0, 0, 0, 0)
    }

    fun setDataModel(dataModel: ImdbInfoItemDataModel) {
        super.setDataModel(dataModel)
        this.dataModel = dataModel

        chipsView.setDataModel(dataModel.imdbScoreData)
        // first() throws NoSuchElementException if the model returns no description parts.
        chipsView.contentDescription = dataModel.getDescriptionParts().first()
        imageView.contentDescription = dataModel.getDescriptionParts().joinToString()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
