/*
 * Shows an error message centred above a single text-only button, and a click on the button emits
 * UIEvent.ItemClicked carrying the model's retry action to the shared event flow. The init block
 * builds both children and reads the title style, the gap and the button label from the errorStyle
 * theme attribute. It then packs the two children into a vertically centred chain. handleScroll
 * returns false for any input, so the row reacts to no scroll.
 */
package dk.torletro.synopsis.ui.rows.error

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.withStyledAttributes
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonView
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.ErrorRowDataModel
import unnamed.ScrollHandler
import unnamed.Styleables
import unnamed.ViewUtils
import unnamed.addVerticalGuideline
import unnamed.resolveHorizontalPadding
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
internal class ErrorView(context: Context, val eventFlow: MutableSharedFlow<UIEvent>) :
    ConstraintLayout(context),
        ScrollHandler {

    val titleView: AppCompatTextView
    val actionButton: ActionButtonView

    init {
        val margin = context.resolveHorizontalPadding()

        // Despite their names, both guidelines are vertical and inset the start and end edges by
        // the horizontal padding.
        val topGuideline = Guideline(context).apply {
            addVerticalGuideline(this, this@ErrorView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { guideBegin = margin }
        }
        val bottomGuideline = Guideline(context).apply {
            addVerticalGuideline(this, this@ErrorView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { guideEnd = margin }
        }

        titleView = AppCompatTextView(context).apply {
            ViewUtils.addTo(this, this@ErrorView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { width = 0 }
            gravity = Gravity.CENTER
        }
        actionButton =
            ActionButtonView(
                context,
                R.attr.buttonRowActionButtonStyle,
                ActionButtonType.TEXT_ONLY
            )
                .apply {
                    ViewUtils.addTo(this, this@ErrorView)
                    requestFocus()
                }

        // This value is filled inside the styled-attributes lambda and read later by the
        // constraints. Index 2 gives the title's text appearance, index 1 gives the
        // title-to-button gap as a float dimension that is truncated (12.8 becomes 12), and index
        // 0 gives the button label. Missing entries fall back to DEFAULT_VALUE.
        var guideMargin = 0
        context.withStyledAttributes(null, Styleables.errorView, R.attr.errorStyle) {
            titleView.setTextAppearance(getResourceId(2, DEFAULT_VALUE))
            guideMargin = getDimension(1, DEFAULT_VALUE.toFloat()).toInt()
            actionButton.label.text = getString(0)
        }


        ConstraintSet().apply {
            clone(this@ErrorView)

            // The title and the button link to each other and to the parent's top and bottom,
            // which forms a vertical chain. The packed style on the chain's head keeps them
            // together and centred, with guideMargin between them.
            connect(titleView.id, TOP, PARENT_ID, TOP, 0)
            connect(titleView.id, BOTTOM, actionButton.id, TOP, 0)
            connect(titleView.id, START, topGuideline.id, START, 0)
            connect(titleView.id, END, bottomGuideline.id, END, 0)
            setVerticalChainStyle(titleView.id, ConstraintSet.CHAIN_PACKED)

            connect(actionButton.id, TOP, titleView.id, BOTTOM, guideMargin)
            connect(actionButton.id, BOTTOM, PARENT_ID, BOTTOM, 0)
            connect(actionButton.id, START, topGuideline.id, START, 0)
            connect(actionButton.id, END, bottomGuideline.id, END, 0)

        }.applyTo(this)
    }

    fun setDataModel(dataModel: ErrorRowDataModel) {
        with(titleView) {
            text = dataModel.message
        }
        with(actionButton) {
            // tryEmit does not suspend, so it can be called directly from a click listener.
            setOnClickListener { eventFlow.tryEmit(UIEvent.ItemClicked(dataModel.retryAction)) }
        }
        // The item key is split on "|". The title gets the first piece and the button gets the
        // last, so "a|b|c" gives "a" and "c", and a key with no "|" goes whole to both.
        titleView.contentDescription = dataModel.itemKey().split("|").first()
        actionButton.contentDescription = dataModel.itemKey().split("|").last()
    }

    override fun handleScroll(limit: Int, offset: Int): Boolean {
        return false
    }
}

private const val DEFAULT_VALUE: Int = 0
