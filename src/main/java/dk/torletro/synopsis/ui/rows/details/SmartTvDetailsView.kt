/*
 * Lays out a details section in code: a description beside an info table across the top, and two
 * cast rows stacked beneath whichever of those two ends lower. The init block creates and attaches
 * every child before it clones the layout into a ConstraintSet, so the clone sees them all, and
 * then it applies the constraints back. The event flow goes only to the info table, which
 * setDataModel feeds from the model's details.
 */
package dk.torletro.synopsis.ui.rows.details

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.Guideline
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.cast.CastListView
import dk.torletro.synopsis.ui.rows.info.InfoTableView
import dk.torletro.synopsis.ui.rows.text.TextDescriptionView
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.DimensUtils
import unnamed.SmartTvModel
import unnamed.ThemeResolver
import unnamed.ViewUtils

/**
 * The view is built only in code and takes an extra event-flow parameter, so it lacks the standard
 * inflation constructors and the lint check for them is suppressed.
 */
@SuppressLint("ViewConstructor")
internal class SmartTvDetailsView(context: Context, eventFlow: MutableSharedFlow<UIEvent>) :
        ConstraintLayout(context) {

    val description: TextDescriptionView
    val infoTable: InfoTableView
    val cast: CastListView
    val secondaryCast: CastListView

    init {
        val margin = ThemeResolver.pageMargin(context)

        // Both guidelines inset content by the page margin, and every child ties at least one
        // horizontal edge to them.
        val absStart = Guideline(context).apply {
            ViewUtils.attachGuideline(this, this@SmartTvDetailsView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { guideBegin = margin }
        }
        val absEnd = Guideline(context).apply {
            ViewUtils.attachGuideline(this, this@SmartTvDetailsView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { guideEnd = margin }
        }

        val descriptionTable = TextDescriptionView(context)
                .apply {
                    ViewUtils.attachView(this, this@SmartTvDetailsView)
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { width = 0 }
                }
        description = descriptionTable

        val infoTable = InfoTableView(
                6, context, eventFlow
        ).apply {
            ViewUtils.attachView(this, this@SmartTvDetailsView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { width = 0 }
        }
        this.infoTable = infoTable

        cast = CastListView(context).apply {
            ViewUtils.attachView(this, this@SmartTvDetailsView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { width = 0 }
        }
        secondaryCast = CastListView(context).apply {
            ViewUtils.attachView(this, this@SmartTvDetailsView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { width = 0 }
        }

        // The bottom barrier follows whichever of the description and the info table is taller, so
        // the cast row starts below both whichever one grows.
        val vsBarrier = Barrier(context).apply {
            setType(Barrier.BOTTOM)
            referencedIds = intArrayOf(description.id, infoTable.id)
        }
        ViewUtils.attachView(vsBarrier, this)

        ConstraintSet().apply {
            clone(this@SmartTvDetailsView)
            connect(this@SmartTvDetailsView.description.id, TOP, PARENT_ID, TOP, 0)
            connect(this@SmartTvDetailsView.description.id, START, absStart.id, START, 0)
            connect(this@SmartTvDetailsView.description.id, END, this@SmartTvDetailsView.infoTable.id, START,
                    DimensUtils.dp(IBAN_VALUE)
            )

            connect(this@SmartTvDetailsView.infoTable.id, TOP, PARENT_ID, TOP, 0)
            connect(this@SmartTvDetailsView.infoTable.id, END, absEnd.id, END, 0)
            // Width 0 plus a percent width gives the info table 20% of the parent, for example 384
            // px of a 1920 px parent. The description fills what remains before it, less the
            // IBAN_VALUE gap.
            constrainPercentWidth(this@SmartTvDetailsView.infoTable.id, 0.2f)

            connect(this@SmartTvDetailsView.cast.id, TOP, vsBarrier.id, BOTTOM, 0)
            connect(this@SmartTvDetailsView.cast.id, START, absStart.id, START, 0)
            connect(this@SmartTvDetailsView.cast.id, END, absEnd.id, END, 0)

            // The second cast row sits ACTION_VALUE below the first, and both span the full width
            // between the guidelines.
            connect(this@SmartTvDetailsView.secondaryCast.id, TOP, this@SmartTvDetailsView.cast.id, BOTTOM,
                    DimensUtils.dp(ACTION_VALUE)
            )
            connect(this@SmartTvDetailsView.secondaryCast.id, START, absStart.id, START, 0)
            connect(this@SmartTvDetailsView.secondaryCast.id, END, absEnd.id, END, 0)
        }.applyTo(this)

    }

    // The model's content is not shown: the text and table are cleared and both cast rows hidden.
    fun setDataModel(dataModel: SmartTvModel) {
        description.setText(null)
        // The info table is the only child that receives model data here, and it gets
        // dataModel.details.
        infoTable.setDataModel(dataModel.details)
        cast.visibility = View.GONE
        secondaryCast.visibility = View.GONE
    }

}

/**
 * This is the gap, passed through DimensUtils.dp, between the description's end and the info
 * table's start.
 */
private const val IBAN_VALUE = 64
/**
 * This is the gap, passed through DimensUtils.dp, between the two cast rows.
 */
private const val ACTION_VALUE = 24
