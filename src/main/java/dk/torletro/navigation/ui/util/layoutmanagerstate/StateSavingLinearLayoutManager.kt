/*
 * Vertical, non-reversed linear layout manager that keeps the state of nested RecyclerViews or
 * ViewPagers across save and restore. The constructor turns each given view class into a matching
 * nested-state handler and throws for any other class. The state saver wraps the superclass's
 * SavedState when saving and gives the unwrapped state back on restore. While attached, the saver
 * keeps a reference to the RecyclerView and listens to its scrolling.
 */
package dk.torletro.navigation.ui.util.layoutmanagerstate

import android.content.Context
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import kotlin.reflect.KClass

import unnamed.RecyclerViewNestedState
import unnamed.StateSaver
import unnamed.ViewPagerNestedState

/** LinearLayoutManager with state saving implemented, preserving the state of nested views. */
class StateSavingLinearLayoutManager(context: Context, vararg viewHolderClasses: KClass<out View>) : LinearLayoutManager(context, VERTICAL, false) {

  private val stateSaver = StateSaver(this,
    viewHolderClasses.map {
      when (it) {
        RecyclerView::class -> RecyclerViewNestedState()
        ViewPager::class -> ViewPagerNestedState()
        else -> throw IllegalArgumentException("No NestedViewState for class: $it")
      }
    }
  )

  override fun onRestoreInstanceState(state: Parcelable) {
    // The loader comes from LinearLayoutManager.SavedState so that the nested superclass state
    // inside the parcel can be recreated.
    val classLoader = LinearLayoutManager.SavedState::class.java.classLoader!!
    super.onRestoreInstanceState(stateSaver.restoreState(state, classLoader))
  }

  override fun onSaveInstanceState(): Parcelable? {
    return stateSaver.saveState(super.onSaveInstanceState() as LinearLayoutManager.SavedState?)
  }

  override fun onAttachedToWindow(view: RecyclerView) = with(stateSaver) {
    // The view is stored before the listener is added, so scroll callbacks always find
    // recyclerView set.
    recyclerView = view
    view.addOnScrollListener(scrollListener)
  }

  override fun onDetachedFromWindow(view: RecyclerView) = with(stateSaver) {
    view.removeOnScrollListener(scrollListener)
    // Cleanup is ordered: first stop scroll callbacks, then let the saver detach while it still
    // holds the view, then drop the reference.
    onDetach()
    recyclerView = null
  }
}
