/*
 * Builds a row that stacks a section title, a horizontal content list and a description inside a
 * ConstraintLayout. The constructor reads margins and card settings from the theme style, creates
 * the children, then applies all constraints in one ConstraintSet. The title and description start
 * at a vertical guideline placed at the resolved horizontal padding, while the list runs edge to
 * edge. New data is bound through a DebounceTimer built at the end of the constructor with
 * debounceMs. Scrolling to a start position goes straight to the list's RecyclerView.
 */
package dk.torletro.synopsis.ui.rows.related

import android.annotation.SuppressLint
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updateLayoutParams
import dk.soltanex.coroutine.DebounceTimer
import dk.torletro.synopsis.ui.rows.section.SectionTitleView
import dk.torletro.synopsis.ui.rows.text.TextDescriptionView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.CardSpec
import unnamed.ContentListRowView
import unnamed.MobileSynopsisFactory
import unnamed.RelatedContentsRowDataModel
import unnamed.StyleableAttrs
import unnamed.addChild
import unnamed.addVerticalGuideline
import unnamed.resolveHorizontalPadding
import yiuo.mobile.tv.R

/**
 * Row showing a section title above a list of related contents, with a description below the list.
 */
@SuppressLint("ViewConstructor")
internal class RelatedContentsView : ConstraintLayout {

    val sectionTitle: SectionTitleView
    val description: TextDescriptionView
    val relatedController: ContentListRowView
    val debounceTimer: DebounceTimer

    constructor(
        context: Context,
        style: Int,
        debounceMs: Long,
        recyclerViewFactory: MobileSynopsisFactory,
        eventFlow: MutableSharedFlow<UIEvent>
    ) : super(context, null, style) {
        // With a null AttributeSet, values come only from the theme attribute passed as style, and
        // a defStyleRes of 0 adds no fallback style. Each value is read by its index in the
        // StyleableAttrs.RelatedContentsNode array.
        val attributes = context.theme.obtainStyledAttributes(
            null, StyleableAttrs.RelatedContentsNode, style, DEFAULT_VALUE
        )
        // section height, card aspect ratio and video size
        val cardConfig = CardSpec(
            attributes.getDimension(1, 64f).toInt(),
            attributes.getString(0) ?: "4:3",
            attributes.getFloat(2, 1f)
        )
        // An unset margin falls back to 0 px, and toInt truncates fractions, so a 12.7 px
        // dimension becomes 12.
        val descriptionMargin = attributes.getDimension(3, 0f).toInt()
        val relatedMargin = attributes.getDimension(4, 0f).toInt()
        val titleMargin = attributes.getDimension(5, 0f).toInt()
        // Recycled only after the last read, since a TypedArray may not be read once recycled.
        attributes.recycle()

        val guidelineBegin = context.resolveHorizontalPadding()
        val guideline = Guideline(context).apply {
            addVerticalGuideline(this, this@RelatedContentsView)
            updateLayoutParams<LayoutParams> { guideBegin = guidelineBegin }
        }

        sectionTitle = SectionTitleView(context, null, R.attr.sectionTitleStyle).apply {
            addChild(this, parent = this@RelatedContentsView)
        }
        // The controller is not itself a view; its view property is what joins the layout.
        this.relatedController = ContentListRowView(context, cardConfig, recyclerViewFactory, eventFlow)
        addChild(this.relatedController.view, parent = this)
        this.description = TextDescriptionView(context).apply {
            addChild(this, parent = this@RelatedContentsView)
            // Zero means MATCH_CONSTRAINT, so the description's size comes from its constraints,
            // with its height filling from the list's bottom to the parent's bottom.
            updateLayoutParams<LayoutParams> {
                width = 0
                height = 0
            }
        }

        ConstraintSet().apply {
            // Cloned only after every child is added, because clone copies the layout params of
            // the children present at that moment.
            clone(this@RelatedContentsView)
            connect(
                sectionTitle.id,
                TOP,
                PARENT_ID,
                TOP,
                titleMargin
            )
            connect(sectionTitle.id, START, guideline.id, START, 0)
            connect(this@RelatedContentsView.relatedController.view.id, TOP, sectionTitle.id, BOTTOM, relatedMargin)
            // Target 0 equals ConstraintSet.PARENT_ID, so the list is pinned to both parent edges.
            // With MATCH_CONSTRAINT width it spans the full row regardless of the guideline.
            connect(this@RelatedContentsView.relatedController.view.id, START, 0, START, 0)
            connect(this@RelatedContentsView.relatedController.view.id, END, 0, END, 0)
            constrainWidth(this@RelatedContentsView.relatedController.view.id, ConstraintSet.MATCH_CONSTRAINT)
            connect(
                this@RelatedContentsView.description.id,
                TOP,
                this@RelatedContentsView.relatedController.view.id,
                BOTTOM,
                descriptionMargin
            )
            connect(this@RelatedContentsView.description.id, START, guideline.id, START, 0)
            connect(this@RelatedContentsView.description.id, BOTTOM, PARENT_ID, BOTTOM, 0)
            setHorizontalBias(this@RelatedContentsView.description.id, 0.7f)
            applyTo(this@RelatedContentsView)
        }
        // The debounce scope is the nearest lifecycle owner's when one is found, and otherwise
        // the main scope.
        this.debounceTimer = DebounceTimer(
            findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope(),
            debounceMs
        )
    }

    /**
     * Only scrolls the list so that position is in view; no item is selected here.
     */
    fun setDefaultSelected(position: Int) {
        relatedController.recyclerView.scrollToPosition(position)
    }

    fun setDataModel(dataModel: RelatedContentsRowDataModel) {
        debounceTimer.debounce {
            sectionTitle.text = dataModel.title
            // The content description is this fixed string, not the title.
            sectionTitle.contentDescription = "RelatedContentsTitle"
            relatedController.bind(dataModel.contentListDataModel)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
