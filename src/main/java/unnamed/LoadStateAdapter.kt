/*
 * Base adapter whose list holds at most one row, representing a load state, shown only while that
 * state is Loading or Error. setLoadState compares old and new visibility and sends the matching
 * remove, insert or change notification for position 0 before it stores the new state. Subclasses
 * create and bind that single view holder.
 */
package unnamed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    @JvmField
    var loadState: LoadState? = null

    fun setLoadState(newLoadState: LoadState) {
        if (loadState == newLoadState) return

        // loadState must be assigned before the first call, because it starts null and the !!
        // throws on null.
        val wasVisible = isLoadStateVisible(loadState!!)
        val shouldBeVisible = isLoadStateVisible(newLoadState)

        when {
            // For example, going from Loading to Error keeps the row and only notifies a change,
            // while two invisible states send no notification.
            wasVisible && !shouldBeVisible -> notifyItemRemoved(0)
            !wasVisible && shouldBeVisible -> notifyItemInserted(0)
            wasVisible && shouldBeVisible -> notifyItemChanged(0)
        }

        loadState = newLoadState
    }

    abstract fun createLoadStateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder

    abstract fun bindLoadState(holder: VH, loadState: LoadState)

    final override fun getItemCount(): Int = if (isLoadStateVisible(loadState!!)) 1 else 0

    final override fun getItemViewType(position: Int): Int = getStateViewType(loadState!!)

    final override fun onBindViewHolder(holder: VH, position: Int) {
        bindLoadState(holder, loadState!!)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createLoadStateViewHolder(parent, loadState!!) as VH
    }

    /**
     * Every state maps to view type 0, so there is only one holder type.
     */
    private fun getStateViewType(loadState: LoadState): Int = 0

    companion object {

        @JvmStatic
        fun isLoadStateVisible(loadState: LoadState): Boolean {
            return loadState is LoadState.Loading || loadState is LoadState.Error
        }
    }
}
