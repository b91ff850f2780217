/*
 * Shows paged time-slot entries as vertical stacks of program views, with one RecyclerView row per
 * entry. Each row is a vertical LinearLayout whose program child views are reused across binds.
 * Surplus children are hidden, existing ones are refilled and shown, and new ones are appended
 * only when an entry has more programs than the row holds. A diff callback keyed on channel id
 * lets the paged list update rows in place.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import dk.soltanex.epg.models.TimeSlotEntry
import dk.torletro.tvuniverse.epg.VerticalProgramItemView

class TimeSlotViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)

class TimeSlotPagingAdapter(differenceUtil: TimeSlotDiffCallback) : PagedListAdapter<TimeSlotEntry, TimeSlotViewHolder>(differenceUtil) {

    class TimeSlotDiffCallback : DiffUtil.ItemCallback<TimeSlotEntry>() {
        override fun areItemsTheSame(oldItem: TimeSlotEntry, newItem: TimeSlotEntry): Boolean {
            // Entries count as the same item when their channel ids match. Changed content is then
            // detected with full equality.
            return oldItem.channelId == newItem.channelId
        }

        override fun areContentsTheSame(oldItem: TimeSlotEntry, newItem: TimeSlotEntry): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Rows are plain vertical LinearLayouts created in code, with no inflation; their children are
     * added during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val holder = TimeSlotViewHolder(LinearLayout(parent.context))
        (holder.itemView as LinearLayout).orientation = LinearLayout.VERTICAL
        return holder
    }

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        // getItem can return null for a placeholder that is not yet loaded, and such a row keeps
        // whatever it showed when last bound.
        val item: TimeSlotEntry? = getItem(position)
        if (item != null) {
            val programs = item.programs

            val layout = holder.itemView as LinearLayout
            val currentChildCount = layout.childCount

            // Hides children past the new program count, walking down from the end. For example, 5
            // children and 3 programs hides indices 4 and 3, and an empty list hides every child.
            // With fewer children than programs the range is empty.
            for (i in currentChildCount - 1 downTo programs.size) {
                layout.getChildAt(i).visibility = View.GONE
            }

            // An empty program list adds one new view with a null program after the now-hidden
            // children, then stops.
            if (programs.isEmpty()) {
                val loadingView = VerticalProgramItemView(layout.context)
                loadingView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT)

                loadingView.setProgram(null)

                layout.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)

                layout.addView(loadingView)
                return
            }

            for (i in programs.indices) {
                // Existing children are made visible again, because an earlier bind with fewer
                // programs may have hidden them.
                if (i < currentChildCount) {
                    // The cast relies on every child being a VerticalProgramItemView, which holds
                    // because this adapter adds no other kind.
                    val fillView = layout.getChildAt(i) as VerticalProgramItemView
                    fillView.visibility = View.VISIBLE
                    fillView.setProgram(programs[i])
                    fillView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT)
                } else {
                    // Programs beyond the existing children get new views appended in order, so
                    // each child index keeps matching its program index.
                    val newProgramView = VerticalProgramItemView(layout.context)
                    newProgramView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT)

                    newProgramView.setProgram(programs[i])

                    layout.addView(newProgramView)

                    // The row's own params are set to full width and wrapped height whenever a
                    // child is appended.
                    layout.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                }
            }
        }
    }
}
