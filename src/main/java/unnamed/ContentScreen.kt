/*
 * Collects the pieces a content page is assembled from, most of them taking the ContentFragment
 * they act on. ContentEventHandler turns observed sections into rows of the page's
 * ContentRowAdapter. UpdateNotifier feeds ContentRefreshConsumer, so a page reloads its request
 * after content changed elsewhere. The state helpers keep the list and the coordinator layout
 * where they were. The remaining listeners fade the toolbar and pager, navigate up and apply a
 * chosen filter, while ContentCommand and ContentResult describe what a tap asks for and where it
 * leads.
 */
package unnamed

import kotlin.Unit
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.navigation.ui.ContentFragment
import dk.torletro.navigation.ui.contentscreenloader.Request
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope

/** A screen that shows content sections. */
interface ContentScreen

/** A fragment with a Koin scope and the subscriptions it drops when paused. */
abstract class BaseFragment : Fragment(), AndroidScopeComponent {
    abstract override val scope: Scope
    val disposables = CompositeDisposable()
}

/** The title and toolbar kind of a content page. */
data class PageArgs(val title: String, val toolbarType: Int)

/** Builds the request a content page loads (ContentScreenRequestFactory decides the kind). */
fun buildRequest(
    pageId: String,
    title: String,
    elementId: String?,
    request: ContentRequest?,
    selectedFilterIndex: Int?,
    subSectionId: String?,
    outputContentType: dk.torletro.content.utils.OutputContentType? = null,
): Request = ContentScreenRequestFactory.createRequest(pageId, title, outputContentType, request, selectedFilterIndex, 0)

/** The page's sections turned into rows of the page's list, under the filter pager of a filter page. */
class ContentEventHandler(private val fragment: ContentFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val sections = value as? List<dk.torletro.content.models.contentsection.ContentSection>
        // With no list view there is nothing to fill; a value that isn't a list reaches
        // buildSectionRows as null sections.
        val recycler = fragment.recyclerView ?: return
        (recycler.adapter as? ContentRowAdapter)?.submit(
            listOfNotNull(fragment.rowMapper.emptyItemFactory()) + fragment.rowMapper.buildSectionRows(sections))
    }
}

/** The filter pager of a filter page, put before its rows. */
class ContentItemClickListener(private val fragment: ContentFragment) : () -> Placeholder? {
    override fun invoke(): Placeholder? = fragment.contentViewModel.pager
}

/** Loads the page again when the content it shows has changed. */
class ContentRefreshConsumer(private val fragment: ContentFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        val viewModel = fragment.contentViewModel
        // With no request yet there is nothing to reload.
        viewModel.request?.let { viewModel.loadSections(viewModel.currentSource, it) }
    }
}

/**
 * Signals that content changed and pages showing it must reload. A page subscribes while resumed,
 * so an update that came meanwhile (a favourite set on a details page) is handed to the next page
 * that subscribes, on its return.
 */
class UpdateNotifier : RequestHandler {
    private val updates = PublishSubject.create<Any>()
    /**
     * A PublishSubject keeps nothing for late subscribers, so this flag remembers that an update
     * happened.
     */
    private var pending = false
    override val requests: io.reactivex.Observable<Any> get() = updates
    fun notifyUpdate() {
        pending = true
        updates.onNext(Unit)
    }
    /**
     * The consumer is subscribed first and then called once if an update is pending, so a
     * favourite set while the list page was away reloads it as soon as it subscribes again. Every
     * notifyUpdate sets the flag, even one a subscriber already received.
     */
    fun subscribe(consumer: Consumer<Any>): Disposable = updates.subscribe(consumer).also {
        if (pending) {
            pending = false
            consumer.accept(Unit)
        }
    }
}

/** Holds the toolbar of the content page on screen. */
class PreferenceStore {
    var toolbar: Toolbar? = null
}

/** Saved state of the page's coordinator layout, restored once the layout exists. */
class CoordinatorStateHelper(@JvmField val fragment: ContentFragment) {
    @JvmField var state: Parcelable? = null
}

/** Saved state of the page's list, restored once its rows are back. */
class RecyclerStateHelper(private val fragment: ContentFragment) {
    var state: Bundle? = null
    private val listeners = mutableListOf<() -> Any?>()

    /**
     * The layout manager's state is wrapped in a Bundle under KEY. With no list, no layout manager
     * or no saved state, the state held from before is returned.
     */
    fun saveState(): Bundle? = fragment.recyclerView?.layoutManager?.onSaveInstanceState()?.let { saved ->
        Bundle().apply { putParcelable(KEY, saved) }
    } ?: state

    fun addOnStateRestoredListener(listener: () -> Any?) {
        listeners.add(listener)
    }

    fun removeOnStateRestoredListener(listener: () -> Any?) {
        listeners.remove(listener)
    }

    private companion object {
        const val KEY = "layoutManager"
    }
}

/** Fades the toolbar in as the page scrolls down. */
class ScrollAlphaListener(private val fragment: ContentFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val toolbar = fragment.view?.findViewById<View>(yiuo.mobile.tv.R.id.toolbar) ?: return
        // Alpha grows over twice the toolbar's height: with height 100, scrollY 50 gives 0.25, and
        // from 200 on it is 1. The height is kept at least 1 so a toolbar not yet laid out doesn't
        // divide by zero.
        toolbar.alpha = (scrollY / (toolbar.height.coerceAtLeast(1) * 2f)).coerceIn(0f, 1f)
    }
}

/** Fades the promo pages as they slide. */
class PageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // The centred page (position 0) is opaque, and pages a full width or more away are at half
        // alpha; position 0.5 gives 0.75.
        page.alpha = 1f - kotlin.math.abs(position).coerceAtMost(1f) / 2f
    }
}

/** Up in the toolbar goes one page back. */
class ToolbarNavigationListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateUp()
    }
}

/** The filter chosen in the filter sheet is loaded in the page. */
class FilterSelectedListener(private val fragment: ContentFragment, private val request: Request.Filter) : (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        val index = result.getInt("SELECTED_INDEX", -1)
        // A missing index reads as -1 and, like any index outside the list, leaves the page as it
        // is.
        val selected = request.filterRequests.getOrNull(index) ?: return
        // The new request keeps the whole filter list next to the chosen one.
        fragment.contentViewModel.updateRequest(Request.Filter(selected, request.filterRequests))
    }
}

/** Converts density-independent pixels into pixels of these resources. */
fun android.content.res.Resources.dpToPx(dp: Float): Int = Math.round(dp * displayMetrics.density)

/** Goes to a destination of the nav graph with its arguments. */
object NavigationHelper {
    fun navigate(navController: NavController, destination: ContentResult.Destination) {
        navController.navigate(destination.id, destination.args)
    }
}

/** What a tap on content asks for. */
sealed class ContentCommand {
    data class Item(val context: Context, val item: ContentItem) : ContentCommand()
    data class Playback(val id: String?, val request: dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest?, val title: String) : ContentCommand()
}

/** Where a tap on content leads. */
sealed class ContentResult {
    data class Destination(val id: Int, val args: Bundle? = null)
    sealed class Route : ContentResult() {
        data class Navigate(val destination: Destination) : Route()
        data class Launch(val intent: Intent) : Route()
    }
}
