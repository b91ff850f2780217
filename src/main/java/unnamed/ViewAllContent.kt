/*
 * Gathers the pieces of a paged view-all screen: a paging adapter whose cards bind themselves, a
 * grid span rule sized from the screen width, a hand-written view binding for the fragment layout,
 * an insets listener, and the routing from a tapped card to a nav destination or an activity.
 * ContentClickUseCase asks the router for a route and turns it into a ContentRouting.Result, which
 * the caller then acts on. The card width in CardDimensions decides how many cards share the
 * grid's 120 spans.
 */
package unnamed

import kotlin.Unit
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDirections
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import yiuo.mobile.tv.R

/** The cards of a paged list, each bound by its own presenter; a card's layout is its view type. */
class ContentCardAdapter : PagingDataAdapter<ContentPresenter, ContentCardAdapter.ViewHolder>(Diff) {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The presenter's layout resource doubles as the view type, so onCreateViewHolder can inflate
     * it directly. peek reads without triggering a page load, and a placeholder that isn't loaded
     * yet falls back to the portrait card.
     */
    override fun getItemViewType(position: Int) = peek(position)?.presenterType ?: R.layout.content_presenter_card_portrait

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is null while it is still a placeholder, and then nothing is bound.
        getItem(position)?.bind(holder.itemView)
    }

    private object Diff : DiffUtil.ItemCallback<ContentPresenter>() {
        /**
         * The id decides identity and the description decides sameness, so a card whose other
         * fields change while its description stays the same is not rebound.
         */
        override fun areItemsTheSame(oldItem: ContentPresenter, newItem: ContentPresenter) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ContentPresenter, newItem: ContentPresenter) = oldItem.description == newItem.description
    }
}

/** How many cards a row of a paged list holds on this screen. */
object CardDimensions {
    class DimensionPackage(context: Context) {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        /**
         * Example: a 1080 px wide screen at density 2.75 is about 392 dp, which divided by 128
         * gives 3.07 and truncates to 3 cards; narrow screens still get at least 2.
         */
        val cardsPerRow: Int = maxOf(2, (metrics.widthPixels / metrics.density / CARD_WIDTH_DP).toInt())
    }

    const val CARD_WIDTH_DP = 128
}

/** Each card of the 120-span grid takes an equal share of its row. */
class PitchedSpanSizeLookup(context: Context, fragment: Fragment) : GridLayoutManager.SpanSizeLookup() {
    private val cardsPerRow = CardDimensions.DimensionPackage(context).cardsPerRow
    /**
     * With 3 cards per row each card takes 40 of the 120 spans; integer division rounds down, so 7
     * cards get 17 spans each.
     */
    override fun getSpanSize(position: Int) = 120 / cardsPerRow
}

/** The title of a view-all page and how many items it holds. */
data class ViewAllContentScreenRenderModel(val title: String, val count: Int)

/** Keeps the page clear of the system bars (edge-to-edge from Android 15). */
class ComposeNodeUpdater : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, 0, bars.right, bars.bottom)
        // The insets are returned whole rather than consumed, so child views still receive them.
        return insets
    }
}

/** Binding of view_all_content_fragment.xml (what the data-binding build would generate). */
class ViewAllContentFragmentBinding private constructor(val root: View) {
    val container: View = root
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    var lifecycleOwner: LifecycleOwner? = null

    var title: ViewAllContentScreenRenderModel? = null
        set(value) {
            field = value
            // Setting the model also writes its title to the toolbar at once; null clears the
            // title.
            toolbar.title = value?.title
        }

    fun unbind() {
        // Only drops the lifecycle owner reference; the views stay as they are.
        lifecycleOwner = null
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewAllContentFragmentBinding {
            // The layout is inflated unattached first, so it is added to the parent only when
            // asked and the binding always wraps the layout's own root rather than the parent.
            val root = inflater.inflate(R.layout.view_all_content_fragment, parent, false)
            // With attachToParent true but a null parent, the view stays unattached without an
            // error.
            if (attachToParent) parent?.addView(root)
            return ViewAllContentFragmentBinding(root)
        }
    }
}

/** A tap on content in a list. */
sealed class ContentClickEvent {
    data class Card(val context: Context, val content: ContentItem) : ContentClickEvent()
}

/** Where a tap on content leads: a destination of the nav graph, or another activity. */
object ContentRouting {
    sealed class Result {
        data class Navigate(val destination: NavDirections) : Result()
        data class StartActivity(val intent: Intent) : Result()
    }

    /** A nav graph action with its arguments. */
    data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections
}

/** Routes a tap on a card as content pages do (details, player or page). */
class ContentClickUseCase(private val router: ContentCache) {
    /**
     * A card tap goes to the router's handleItem. A Navigate route becomes nav directions from its
     * destination id and arguments, with an empty Bundle when there are none, and a Launch route
     * hands its intent on for an activity start.
     */
    operator fun invoke(event: ContentClickEvent): ContentRouting.Result = when (event) {
        is ContentClickEvent.Card -> when (val route = router.handleItem(ContentCommand.Item(event.context, event.content))) {
            is ContentResult.Route.Navigate ->
                ContentRouting.Result.Navigate(ContentRouting.Directions(route.destination.id, route.destination.args ?: Bundle()))
            is ContentResult.Route.Launch -> ContentRouting.Result.StartActivity(route.intent)
        }
    }
}
