/*
 * Lays out a season selector near the top of a ConstraintLayout, with a scroll view holding the
 * details view and a related contents row sharing the area below it. The selector hangs from a
 * horizontal guideline 32 dp from the top and is inset by the page margin on both sides. The
 * scroll view, hidden at first, starts 24 dp below the selector, while the related row starts
 * right at the selector's bottom, and both stop 24 dp above the parent's bottom. Focus changes in
 * the selector and scroll changes in the scroll view go to forwarding objects.
 */
package dk.torletro.synopsis.ui.rows.season

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updateLayoutParams
import dk.torletro.synopsis.ui.rows.details.SmartTvDetailsView
import dk.torletro.synopsis.ui.rows.related.RelatedContentsView
import dk.torletro.synopsis.ui.rows.season.selector.SmartTvSeasonSelectorView
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.DimensUtils
import unnamed.FocusEventForwarder
import unnamed.MobileSynopsisFactory
import unnamed.ScrollCallback
import unnamed.ScrollChangeListenerAdapter
import unnamed.SeasonExplorerDataModel
import unnamed.ThemeResolver
import unnamed.addChild
import unnamed.addHorizontalGuideline
import unnamed.configure
import yiuo.mobile.tv.R

/**
 * The [SmartTvSeasonExplorerView] allows a user to explore the different seasons and their episodes.
 * The seasons are presented on a [SmartTvSeasonSelectorView], with a details view and a related
 * contents section below it.
 */
@SuppressLint("ViewConstructor")
internal class SmartTvSeasonExplorerView : ConstraintLayout {

    /**
     * The setter is renamed on the JVM because the generated setDataModel would have the same
     * signature as the setDataModel method below. Reading the property before any model is set
     * throws.
     */
    @set:JvmName("putDataModel")
    lateinit var dataModel: SeasonExplorerDataModel
    val scrollView: ScrollView
    val detailsView: SmartTvDetailsView
    val relatedContents: RelatedContentsView
    val seasonSelector: SmartTvSeasonSelectorView

    constructor(
        context: Context,
        recyclerViewFactory: MobileSynopsisFactory,
        eventFlow: MutableSharedFlow<UIEvent>
    ) : super(context, null, R.attr.seasonExplorerStyle) {

        val sideMargin = ThemeResolver.pageMargin(context)
        val guideLine = Guideline(context).apply {
            addHorizontalGuideline(this, this@SmartTvSeasonExplorerView)
            updateLayoutParams<LayoutParams> { guideBegin = DimensUtils.dp(32) }
        }

        this.seasonSelector = SmartTvSeasonSelectorView(context, recyclerViewFactory).apply {
            addChild(this, parent = this@SmartTvSeasonExplorerView)
            // Width 0 is MATCH_CONSTRAINT, so the selector spans the space between the two side
            // margins.
            updateLayoutParams<LayoutParams> { width = 0 }
            setOnFocusItemChangeListener(FocusEventForwarder(2, eventFlow, this@SmartTvSeasonExplorerView))
        }

        this.scrollView = ScrollView(context).apply {
            addChild(this, parent = this@SmartTvSeasonExplorerView)
            updateLayoutParams<LayoutParams> {
                height = 0
                width = 0
            }
            // Starts hidden; as GONE it takes no space and does not draw, leaving the shared area
            // to the related row.
            visibility = View.GONE
            setOnScrollChangeListener(
                ScrollChangeListenerAdapter(
                    0,
                    ScrollCallback(4, this@SmartTvSeasonExplorerView)
                )
            )
        }

        this.detailsView = SmartTvDetailsView(
            context = context,
            eventFlow = eventFlow
        ).apply {
            // Added to the ScrollView rather than to the layout, so the details scroll inside it;
            // a ScrollView hosts only one direct child.
            addChild(this, parent = scrollView)
        }

        // Reuses the season explorer style attribute for the row and passes 200 as its debounceMs.
        this.relatedContents = RelatedContentsView(
            context,
            R.attr.seasonExplorerStyle,
            200,
            recyclerViewFactory,
            eventFlow
        )
            .apply {
                addChild(this, parent = this@SmartTvSeasonExplorerView)
                relatedController.recyclerView.configure(5)
                updateLayoutParams<LayoutParams> {
                    height = 0
                    width = 0
                }
            }

        // Lets children draw beyond their own bounds instead of being clipped by this layout.
        clipChildren = false

        ConstraintSet().apply {
            // Cloned after all children are added so that their ids and params are in the set.
            clone(this@SmartTvSeasonExplorerView)
            connect(this@SmartTvSeasonExplorerView.seasonSelector.id, TOP, guideLine.id, TOP, 0)
            connect(
                this@SmartTvSeasonExplorerView.seasonSelector.id,
                START,
                PARENT_ID,
                START,
                sideMargin
            )
            connect(
                this@SmartTvSeasonExplorerView.seasonSelector.id,
                END,
                PARENT_ID,
                END,
                sideMargin
            )
            connect(this@SmartTvSeasonExplorerView.scrollView.id, TOP, this@SmartTvSeasonExplorerView.seasonSelector.id, BOTTOM, DimensUtils.dp(24))
            connect(this@SmartTvSeasonExplorerView.scrollView.id, START, PARENT_ID, START, 0)
            connect(this@SmartTvSeasonExplorerView.scrollView.id, END, PARENT_ID, END, 0)
            connect(this@SmartTvSeasonExplorerView.scrollView.id, BOTTOM, PARENT_ID, BOTTOM, DimensUtils.dp(24))
            connect(this@SmartTvSeasonExplorerView.relatedContents.id, TOP, this@SmartTvSeasonExplorerView.seasonSelector.id, BOTTOM, 0)
            connect(this@SmartTvSeasonExplorerView.relatedContents.id, START, PARENT_ID, START, 0)
            connect(this@SmartTvSeasonExplorerView.relatedContents.id, END, PARENT_ID, END, 0)
            connect(this@SmartTvSeasonExplorerView.relatedContents.id, BOTTOM, PARENT_ID, BOTTOM, DimensUtils.dp(24))
            applyTo(this@SmartTvSeasonExplorerView)
        }
    }

    /**
     * The model is stored before its parts are forwarded; this method does not bind the related
     * contents row.
     */
    fun setDataModel(dataModel: SeasonExplorerDataModel) {
        this.dataModel = dataModel
        seasonSelector.setDataModel(dataModel.seasonSelectorDataModel)
        detailsView.setDataModel(dataModel.details)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
