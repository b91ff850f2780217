/*
 * Builds a horizontal season selector strip: a row RecyclerView from the factory, a rounded
 * backdrop behind it, and two fade images over its ends. The constructor builds a
 * ScrollVisibilityListener from focus, scroll and select callbacks and keeps it in
 * focusController. It then attaches a SeasonSelectorAdapter, reads colors and drawables from the
 * theme's seasonSelectorStyle, and lays all views out with one ConstraintSet. Callers fill the row
 * with setDataModel, jump with setDefaultSelected, and register a focus callback that replaces the
 * row holder's scroll listener.
 */
package dk.torletro.synopsis.ui.rows.season.selector

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemDataModel
import unnamed.CORNER_RADIUS
import unnamed.ScrollVisibilityListener
import unnamed.HorizontalRowHolder
import unnamed.MobileSynopsisFactory
import unnamed.ScrollEvent
import unnamed.SeasonAdapterCallback
import unnamed.SeasonFocusCallback
import unnamed.SeasonPostRunnable
import unnamed.SeasonScrollCallback
import unnamed.SeasonSelectCallback
import unnamed.SeasonSelectorAdapter
import unnamed.Styleables
import unnamed.addTo
import unnamed.dpToPx
import unnamed.onLayoutParams
import unnamed.resolveColor
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class SmartTvSeasonSelectorView(
    context: Context,
    recyclerViewFactory: MobileSynopsisFactory,
) : ConstraintLayout(context) {

    val recyclerView: RecyclerView
    val leftFade: AppCompatImageView
    val rightFade: AppCompatImageView
    val backdropView: AppCompatImageView
    val adapter: SeasonSelectorAdapter
    val focusController: ScrollVisibilityListener
    val recyclerHolder: HorizontalRowHolder

    init {
        backdropView = AppCompatImageView(context).apply {
            addTo(parent = this@SmartTvSeasonSelectorView)
            // Height 0 is match-constraint in ConstraintLayout, so the backdrop takes its height
            // from the top and bottom links to the RecyclerView set below.
            onLayoutParams<ConstraintLayout.LayoutParams> { height = 0 }
            setPadding(8.dpToPx())
        }

        val focusCallback = SeasonFocusCallback(this)

        focusController = ScrollVisibilityListener(
            focusCallback,
            SeasonScrollCallback(this),
            SeasonSelectCallback(this),
        )

        recyclerHolder = recyclerViewFactory.createHorizontalRowView(context)
        recyclerView = recyclerHolder.recyclerView.apply {
            addTo(parent = this@SmartTvSeasonSelectorView)
            // With clipping off, items can draw into the 8dp padding instead of being cut at the
            // row's edge.
            clipChildren = false
            clipToPadding = false
            setPadding(8.dpToPx())
            // Posting defers the runnable until after the current message, so it runs once the
            // RecyclerView has been attached.
            post(SeasonPostRunnable(this@SmartTvSeasonSelectorView, recyclerView = this))
        }
        adapter = SeasonSelectorAdapter(SeasonAdapterCallback(this)).apply {
            recyclerView.adapter = this
        }

        // Created after the RecyclerView and backdrop, so in child draw order the fades sit above
        // the row, while the backdrop sits beneath it.
        leftFade = AppCompatImageView(context).apply {
            addTo(parent = this@SmartTvSeasonSelectorView)
            onLayoutParams<ConstraintLayout.LayoutParams> {
                width = 0
                height = 0
            }
            setPadding(4.dpToPx())
            scaleType = ImageView.ScaleType.FIT_START
            // Both fades start fully transparent and show nothing until their alpha is raised.
            alpha = 0f
        }

        rightFade = AppCompatImageView(context).apply {
            addTo(parent = this@SmartTvSeasonSelectorView)
            onLayoutParams<ConstraintLayout.LayoutParams> {
                width = 0
                height = 0
            }
            setPadding(4.dpToPx())
            scaleType = ImageView.ScaleType.FIT_END
            alpha = 0f
        }

        // With a null AttributeSet and default style resource 0, every value comes from the style
        // that the theme's seasonSelectorStyle points to. The defaults apply when an index is
        // unset.
        context.theme.obtainStyledAttributes(
            null, Styleables.SEASON_SELECTOR, R.attr.seasonSelectorStyle, 0
        ).apply {
            leftFade.setImageDrawable(getDrawable(3))
            rightFade.setImageDrawable(getDrawable(1))
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(getColor(2, Color.RED))
                cornerRadius = CORNER_RADIUS
            }.also(backdropView::setImageDrawable)
            getColor(0, Color.RED).also { color ->
                leftFade.background = createFadeDrawable(color, GradientDrawable.Orientation.LEFT_RIGHT)
                rightFade.background = createFadeDrawable(color, GradientDrawable.Orientation.RIGHT_LEFT)
            }
            // Must come after every read, because the TypedArray cannot be used once it has been
            // recycled.
            recycle()
        }

        // Cloning copies the current children's constraints, so all views must already be added
        // before the links are made and applied.
        ConstraintSet().apply {
            clone(this@SmartTvSeasonSelectorView)
            // The RecyclerView has no END link, so it hugs the parent's start and its width is not
            // stretched.
            connect(recyclerView.id, TOP, PARENT_ID, TOP, 0)
            connect(recyclerView.id, BOTTOM, PARENT_ID, BOTTOM, 0)
            connect(recyclerView.id, START, PARENT_ID, START, 0)

            connect(backdropView.id, TOP, recyclerView.id, TOP, 0)
            connect(backdropView.id, BOTTOM, recyclerView.id, BOTTOM, 0)
            connect(backdropView.id, START, recyclerView.id, START, 0)

            connect(leftFade.id, TOP, recyclerView.id, TOP, 8.dpToPx())
            connect(leftFade.id, BOTTOM, recyclerView.id, BOTTOM, 8.dpToPx())
            connect(leftFade.id, START, recyclerView.id, START, (-2).dpToPx())
            // Width and height are both 0, so the height comes from the RecyclerView's top and
            // bottom minus the 8dp margins, and the width follows as 3:2. For example, a 56dp row
            // gives a 40dp high, 60dp wide fade.
            getConstraint(leftFade.id).layout.dimensionRatio = "3:2"

            connect(rightFade.id, TOP, recyclerView.id, TOP, 8.dpToPx())
            connect(rightFade.id, BOTTOM, recyclerView.id, BOTTOM, 8.dpToPx())
            connect(rightFade.id, END, recyclerView.id, END, (-2).dpToPx())
            getConstraint(rightFade.id).layout.dimensionRatio = "3:2"

            applyTo(this@SmartTvSeasonSelectorView)
        }
    }

    fun createFadeDrawable(
        color: Int,
        orientation: GradientDrawable.Orientation
    ) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        gradientType = GradientDrawable.LINEAR_GRADIENT
        // Three evenly spaced stops keep the color solid for about the first two thirds, then fade
        // to transparent across the last third, toward the row's inside.
        colors = intArrayOf(color, color, context.resolveColor(R.attr.transparent))
        this.orientation = orientation
        // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. LEFT_RIGHT rounds only the left corners and RIGHT_LEFT only the right ones, to
        // match the outer corners of the rounded backdrop. Any other orientation gets square
        // corners.
        cornerRadii = when (orientation) {
            GradientDrawable.Orientation.LEFT_RIGHT -> floatArrayOf(
                CORNER_RADIUS, CORNER_RADIUS,
                0f, 0f,
                0f, 0f,
                CORNER_RADIUS, CORNER_RADIUS
            )
            GradientDrawable.Orientation.RIGHT_LEFT -> floatArrayOf(
                0f, 0f,
                CORNER_RADIUS, CORNER_RADIUS,
                CORNER_RADIUS, CORNER_RADIUS,
                0f, 0f
            )
            else -> floatArrayOf(
                0f, 0f,
                0f, 0f,
                0f, 0f,
                0f, 0f
            )
        }
    }

    /**
     * The LinkedHashMap values keep insertion order, so the adapter shows seasons in the order the
     * model's map was filled, not sorted by key.
     */
    fun setDataModel(dataModel: SeasonSelectorDataModel) = adapter.setItems(dataModel.items.values.toList())

    fun setDefaultSelected(defaultSelected: Int) {
        // Takes an adapter position, not a season number, and only scrolls. It does not change the
        // model's selected season.
        recyclerView.scrollToPosition(defaultSelected)
    }

    fun setOnFocusItemChangeListener(callback: (item: SeasonSelectorItemDataModel) -> Unit) {
        // Replaces any scroll listener already on the holder, so only the last callback registered
        // is kept.
        recyclerHolder.scrollListener = FocusItemListener(callback)
    }

    class FocusItemListener(val onFocusItemChangeListener: (item: SeasonSelectorItemDataModel) -> Unit) : ScrollEvent
}
