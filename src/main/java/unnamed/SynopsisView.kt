/*
 * Builds the synopsis page's view tree in code. A CoordinatorLayout holds a constraint layout in
 * which a vertical RecyclerView fills the parent, a toolbar is pinned to the top and a gradient
 * strip is pinned to the bottom. The adapter and the toolbar both emit into one shared event flow,
 * which the page exposes as uiEvents and through intents. Scrolling drives onOffsetChanged, which
 * moves the toolbar and the gradient together. bind, which render also reaches, observes the data
 * model and acts only on collection changes.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.main.MobileSynopsisViewConstraintLayoutClosure
import dk.torletro.synopsis.ui.main.toolbar.ToolbarView
import dk.torletro.synopsis.ui.utils.VerticalScrollAwareLinearLayoutManager
import dk.torletro.ui.utils.onLayoutParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import yiuo.mobile.tv.R

class SynopsisView(
    context: ThemedContextWrapper,
    modalSynopsisFactory: MobileSynopsisFactory,
    toolbarHeight: Float,
) : SynopsisEventView, MobileSynopsisListeners {

    /**
     * No replay: the fragment collects again each time its view comes back (from the more-actions
     * sheet, the player), and a replayed tap would run its action once more.
     */
    private val eventFlow: MutableSharedFlow<UIEvent> = MutableSharedFlow(extraBufferCapacity = 1)

    /**
     * Callers get a read-only Flow, so events are emitted only by this view and by the children it
     * passes eventFlow to.
     */
    override val uiEvents: Flow<UIEvent> get() = eventFlow

    val root: CoordinatorLayout

    private val layoutManager: VerticalScrollAwareLinearLayoutManager
    private val adapter: ContentAdapter
    private val recyclerView: RecyclerView
    private val toolbar: ToolbarView
    private val gradientView: AppCompatImageView

    override val view: View get() = root

    /** The window insets go to the toolbar, which moves below the status bar. */
    override val insets = MobileSynopsisListeners.InsetsListener { toolbar.dispatchApplyWindowInsets(it) }

    /**
     * Every child is added with a new id before the ConstraintSet at the end is applied, because
     * connect refers to views by id.
     */
    init {
        val backgroundPrimary = context.resolveColor(R.attr.backgroundPrimary)

        root = CoordinatorLayout(context).apply {
            fitsSystemWindows = true
            setBackgroundColor(backgroundPrimary)
        }

        // The constraint layout fills the coordinator root in both directions.
        val constraintLayout = MobileSynopsisViewConstraintLayoutClosure(context, this).apply {
            fitsSystemWindows = true
        }.also { constraintLayout ->
            addViewWithNewId(constraintLayout, root)
            constraintLayout.onLayoutParams<CoordinatorLayout.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        // Scroll callbacks are forwarded to onOffsetChanged, which keeps the toolbar and the
        // gradient in step with the list.
        val scrollListener = ScrollListenerAdapter(this::onOffsetChanged)

        adapter = ContentAdapter(modalSynopsisFactory, eventFlow)

        layoutManager = VerticalScrollAwareLinearLayoutManager(context)

        // The MATCH_CONSTRAINT sizes below only take effect through the connections to all four
        // parent edges made in the ConstraintSet.
        recyclerView = RecyclerView(context).also { v ->
            addViewWithNewId(v, constraintLayout)

            v.clipChildren = false
            v.clipToPadding = false
            v.overScrollMode = View.OVER_SCROLL_NEVER

            v.layoutManager = layoutManager

            v.adapter = adapter

            v.onLayoutParams<ConstraintLayout.LayoutParams> {
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }

            v.addOnScrollListener(scrollListener)
        }

        // The toolbar gets the same eventFlow, so its actions arrive in the same stream as card
        // events. Its height is converted from dp to pixels.
        toolbar = ToolbarView(R.attr.toolbarStyle, context, eventFlow).also { v ->
            addViewWithNewId(v, constraintLayout)
            v.onLayoutParams<ConstraintLayout.LayoutParams> {
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                height = dpToPx(toolbarHeight)
            }
        }

        // The strip fades from transparent to the page background across 64 dp. With
        // GradientDrawable's default top-to-bottom orientation, the list's content fades into the
        // background at the bottom edge.
        gradientView = AppCompatImageView(context).also { v ->
            addViewWithNewId(v, constraintLayout)

            v.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                gradientType = GradientDrawable.LINEAR_GRADIENT

                val transparent = context.resolveColor(R.attr.transparent)

                colors = intArrayOf(transparent, backgroundPrimary)
            }

            v.onLayoutParams<ConstraintLayout.LayoutParams> {
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                height = dpToPx(64)
            }
        }

        val ta = context.theme.obtainStyledAttributes(
            null,
            StyleableAttrs.synopsis,
            R.attr.synopsisStyle,
            0,
        )

        // Index 1 is the divider size, which defaults to 10 px, and index 0 is its color, which
        // defaults to red when the theme does not set it.
        val dividerSize = ta.getDimension(1, 10f).toInt()
        val dividerColor = ta.getColor(0, Color.RED)

        val divider = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE

            setSize(dividerSize, dividerSize)

            setColor(dividerColor)
        }

        // Dividers are drawn only around children whose holder is a ContentGridHolder. A null
        // context gives false, and runCatching turns a failed holder lookup into null, which also
        // gives false.
        val contentItemWillBeRendered =
            ItemDecorationCallback.WillBeRendered { context, _, _, view, parent, _, _ ->
                if (context == null) return@WillBeRendered false

                val viewHolder = runCatching {
                    parent.getChildViewHolder(view)
                }.getOrNull()

                viewHolder is ContentGridAdapter.ContentGridHolder
            }

        recyclerView.addItemDecoration(DividerDecoration(divider, true, contentItemWillBeRendered))

        // The typed array is recycled after the divider has been built from its values.
        ta.recycle()

        // The ConstraintSet clones the current layout before adding connections. The toolbar has
        // no bottom constraint and the gradient has no top constraint, so each sits at its own
        // edge above the full-size list.
        ConstraintSet().apply {
            clone(constraintLayout)

            connect(recyclerView.id, TOP, PARENT_ID, TOP, 0)
            connect(recyclerView.id, BOTTOM, PARENT_ID, BOTTOM, 0)
            connect(recyclerView.id, START, PARENT_ID, START, 0)
            connect(recyclerView.id, END, PARENT_ID, END, 0)

            connect(toolbar.id, TOP, PARENT_ID, TOP, 0)
            connect(toolbar.id, START, PARENT_ID, START, 0)
            connect(toolbar.id, END, PARENT_ID, END, 0)

            connect(gradientView.id, BOTTOM, PARENT_ID, BOTTOM, 0)
            connect(gradientView.id, START, PARENT_ID, START, 0)
            connect(gradientView.id, END, PARENT_ID, END, 0)

            applyTo(constraintLayout)
        }
    }

    override fun bind(dataModel: ListDataModel) {
        // Each event from the data model is handled as it is observed, not just once when bind is
        // called.
        dataModel.observe { event ->
            when (event) {
                is DataChangeEvent.Collection -> {
                    val list = event.list

                    // The layout manager is switched to vertical scrolling before each new list is
                    // handed to the adapter.
                    layoutManager.useVerticalScrolling()

                    // Rows whose views are not in the build yet are left out.
                    adapter.bind(list.filter(adapter::shows))
                }
                is DataChangeEvent.Progress,
                is DataChangeEvent.Properties,
                -> {
                    // ignore for now
                }
            }
        }
    }

    /** The page's events, as the fragment hands them to its view model. */
    fun intents(): Flow<UIEvent> = uiEvents

    /** Shows the view model's state: its rows. */
    fun render(state: SynopsisViewState) = bind(state.items)

    /**
     * Both overlays are shifted by the same total offset. For example, a totalOffset of -40 moves
     * the toolbar and the gradient up by 40 px.
     */
    private fun onOffsetChanged(totalOffset: Int) {
        toolbar.translationY = totalOffset.toFloat()

        gradientView.translationY = totalOffset.toFloat()
    }
}
