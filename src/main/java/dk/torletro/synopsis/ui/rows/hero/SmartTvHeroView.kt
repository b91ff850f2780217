/*
 * Builds a TV hero row entirely in code: four guidelines mark the page margins, a bottom inset and
 * the vertical midpoint, and the description, progress, action bar and card views are added as
 * children. A single ConstraintSet then stacks the description above the progress view above the
 * action bar, which is pinned to the bottom guideline, and places the card on the right between
 * the midpoint and the action bar. All children must be added before the set clones this layout,
 * because clone only reads the children that are already present. setDataModel hands each
 * sub-model to its view and hides the card.
 */
package dk.torletro.synopsis.ui.rows.hero

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import dk.torletro.synopsis.ui.rows.hero.actionbar.ButtonActionBarView
import dk.torletro.synopsis.ui.rows.hero.description.ContentDescriptionView
import dk.torletro.synopsis.ui.rows.hero.progress.ContentProgressView
import dk.torletro.ui.utils.onLayoutParams
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.Dimens
import unnamed.SmartTvHeroRowDataModel
import unnamed.ThemeResolver
import unnamed.ViewUtils
import unnamed.addHorizontalGuideline
import unnamed.addVerticalGuideline

/**
 * The only constructor takes an event flow, so this view can't be inflated from XML, and the lint
 * warning about view constructors is suppressed for that reason.
 */
@SuppressLint("ViewConstructor")
internal class SmartTvHeroView(context: Context, eventFlow: MutableSharedFlow<UIEvent>) : ConstraintLayout(context) {

    private val descriptionView: ContentDescriptionView
    private val progressView: ContentProgressView
    private val actionBarView: ButtonActionBarView
    private val cardView: CardView

    init {

        // The same themed page margin is used for the left and right guidelines, so the
        // description and the card line up with the page edges on both sides.
        val marginPx = ThemeResolver.pageMargin(context)
        val guidelineLeft = Guideline(context).apply {
            addVerticalGuideline(this, this@SmartTvHeroView)
            onLayoutParams<ConstraintLayout.LayoutParams> {
                guideBegin = marginPx
            }
        }

        val guidelineButtonRight = Guideline(context).apply {
            addVerticalGuideline(this, this@SmartTvHeroView)
            onLayoutParams<ConstraintLayout.LayoutParams> {
                guideEnd = marginPx
            }
        }

        // The action bar's bottom is pinned to this guideline, which puts the whole stack 24dp
        // above the bottom edge.
        val guidelineBottom = Guideline(context).apply {
            addHorizontalGuideline(this, this@SmartTvHeroView)
            onLayoutParams<ConstraintLayout.LayoutParams> {
                guideEnd = Dimens.dp(24)
            }
        }

        // The midpoint guideline is only used as the card's top anchor.
        val guidelineButtonTop = Guideline(context).apply {
            addHorizontalGuideline(this, this@SmartTvHeroView)
            onLayoutParams<ConstraintLayout.LayoutParams> {
                guidePercent = 0.5f
            }
        }

        // Width is MATCH_CONSTRAINT so that the percent width set later in the ConstraintSet takes
        // effect; with a fixed or wrap width the percent would not apply.
        val description = ContentDescriptionView(context).apply {
            ViewUtils.addTo(this, this@SmartTvHeroView)
            onLayoutParams<ConstraintLayout.LayoutParams> {
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }
        }
        descriptionView = description

        progressView = ContentProgressView(context).apply {
            ViewUtils.addTo(this, this@SmartTvHeroView)
            onLayoutParams<ConstraintLayout.LayoutParams> {
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }
        }

        // The action bar gets the event flow so that its buttons can emit UI events, and it is
        // stretched between both parent edges.
        actionBarView = ButtonActionBarView(
            context, eventFlow
        ).apply {
            ViewUtils.addTo(this, this@SmartTvHeroView)
            onLayoutParams<ConstraintLayout.LayoutParams> {
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }
        }

        // Zero width and height mean match constraint, so the card's height comes from its top and
        // bottom constraints and its width comes from the ratio.
        cardView = CardView(context).apply {
            ViewUtils.addTo(this, this@SmartTvHeroView)
            onLayoutParams<ConstraintLayout.LayoutParams> {
                width = 0
                height = 0
            }
        }

        // clone copies the current layout params of every child, including the widths set above,
        // and applyTo writes the merged constraints back onto them.
        ConstraintSet().apply {
            clone(this@SmartTvHeroView)
            connect(
                actionBarView.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                0
            )
            connect(
                actionBarView.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                0
            )
            connect(
                actionBarView.id,
                ConstraintSet.BOTTOM,
                guidelineBottom.id,
                ConstraintSet.BOTTOM,
                0
            )

            connect(
                description.id,
                ConstraintSet.START,
                guidelineLeft.id,
                ConstraintSet.START,
                0
            )
            // The description sits 16dp above the progress view, and the progress view sits 12dp
            // above the action bar, so the stack grows upward from the action bar.
            connect(
                description.id,
                ConstraintSet.BOTTOM,
                progressView.id,
                ConstraintSet.TOP,
                Dimens.dp(16)
            )
            // Width is a fraction of the parent; on a 1920px wide row the description gets 1152px
            // and the progress view (35%) gets 672px.
            constrainPercentWidth(
                description.id,
                0.60f
            )

            connect(
                progressView.id,
                ConstraintSet.START,
                guidelineLeft.id,
                ConstraintSet.START,
                0
            )
            connect(
                progressView.id,
                ConstraintSet.BOTTOM,
                actionBarView.id,
                ConstraintSet.TOP,
                Dimens.dp(12)
            )
            constrainPercentWidth(progressView.id, 0.35f)

            // The card's top is 48dp below the midpoint and its bottom is the action bar's top, so
            // its height is whatever gap remains between the two.
            connect(
                cardView.id,
                ConstraintSet.TOP,
                guidelineButtonTop.id,
                ConstraintSet.TOP,
                Dimens.dp(48)
            )
            connect(
                cardView.id,
                ConstraintSet.END,
                guidelineButtonRight.id,
                ConstraintSet.END,
                0
            )
            connect(
                cardView.id,
                ConstraintSet.BOTTOM,
                actionBarView.id,
                ConstraintSet.TOP,
                0
            )

            // The ratio is width to height, so with the height fixed by the vertical constraints a
            // 300px tall gap gives a 200px wide card aligned to the right guideline.
            getConstraint(cardView.id).layout.dimensionRatio =
                "2:3" //Make the cardview 2 by 3 ratio (portrait)

            applyTo(this@SmartTvHeroView)
        }
    }

    /**
     * Description and progress read the content's header and poster info; buttons go to the action bar.
     */
    fun setDataModel(dataModel: SmartTvHeroRowDataModel) {
        descriptionView.setDataModel(dataModel.contentDescriptionDataModel)
        actionBarView.setDataModel(dataModel.buttonActionBarDataModel)
        progressView.setDataModel(dataModel.contentProgressDataModel)
        // The card is set to GONE on every bind, so ConstraintLayout treats it as taking no space
        // no matter how it is constrained.
        cardView.visibility = View.GONE
    }
}
