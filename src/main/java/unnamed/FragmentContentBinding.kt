/*
 * Looks up each view by id when the binding is built and wires its setters by hand: the page state
 * toggles the empty view, the toolbar takes the page title, and the list takes the presenter's
 * horizontal padding.
 */
package unnamed

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.viewpager2.widget.ViewPager2
import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView
import com.google.android.material.appbar.AppBarLayout
import dk.torletro.navigation.ui.ContentFragment
import dk.torletro.navigation.ui.StateSavingCoordinatorLayout
import yiuo.mobile.tv.R

/**
 * Binding of fragment_content.xml (what the data-binding build would generate): the page's views,
 * and its variables: the page state (the empty view shows until sections arrive), the toolbar
 * state (title) and the list padding.
 */
class FragmentContentBinding(bindingComponent: DataBindingComponent?, root: View) : PlainBinding(bindingComponent, root) {
    val coordinatorLayout: StateSavingCoordinatorLayout = root.findViewById(R.id.coordinatorLayout)
    val appBarLayout: AppBarLayout = root.findViewById(R.id.appBarLayout)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val scrollView: NestedScrollView = root.findViewById(R.id.scrollView)
    val recyclerView: OrientationAwareRecyclerView = root.findViewById(R.id.recyclerView)
    val emptyView: View = root.findViewById(R.id.emptyView)
    val promoBinding = PromoBinding(root.findViewById(R.id.promoViewPager))

    class PromoBinding(val promoViewPager: ViewPager2)

    fun setViewModel(state: ContentStateMediator) {
        // The lifecycle owner must be set first; without one nothing is observed and the empty
        // view never changes.
        val owner = lifecycleOwner ?: return
        // A null or empty section list shows the empty view, and any section hides it with GONE.
        state.sections.observe(owner) { sections ->
            emptyView.visibility = if (sections.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun setToolbarState(args: PageArgs) {
        toolbar.title = args.title
    }

    fun setPadding(padding: ContentFragment.ContentFragmentPresenter) {
        // Only start and end change; top and bottom keep the list's current padding.
        recyclerView.setPaddingRelative(padding.paddingStart, recyclerView.paddingTop, padding.paddingEnd, recyclerView.paddingBottom)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentContentBinding {
            // Inflating with attachToParent false and adding the root by hand keeps the root as
            // the view the binding wraps. With a null parent the root is never attached.
            val root = inflater.inflate(R.layout.fragment_content, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentContentBinding(null, root)
        }
    }
}
