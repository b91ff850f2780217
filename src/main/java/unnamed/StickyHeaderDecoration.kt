/*
 * Pins a section header over a RecyclerView by drawing adapter-bound header views onto the canvas
 * after the list. attachToRecyclerView must run first; until then onDrawOver draws nothing. Each
 * frame finds the child crossing the header's bottom edge, asks the adapter for the current and
 * next header positions, then draws a fading header while item 0 is visible, a push transition, or
 * a plain pinned header.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max

class StickyHeaderDecoration<SVH : RecyclerView.ViewHolder>(val adapter: StickyHeaderAdapter<SVH>) : RecyclerView.ItemDecoration() {
    var recyclerView: RecyclerView? = null
    var stickyHeader: DualViewHolders<SVH>? = null

    /** Pins the adapter's headers over the list; the background views fade along with the header. */
    fun attachToRecyclerView(recyclerView: RecyclerView, backgroundViews: List<View>) {
        this.recyclerView = recyclerView
        stickyHeader = DualViewHolders(recyclerView, adapter, backgroundViews)
        recyclerView.addItemDecoration(this)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val stickyHeader = this.stickyHeader ?: return

        val adapter = this.adapter
        val stickyHeaderViewState = stickyHeader.recycler
        val stickyHeaderViewHolder = stickyHeader.firstHolder
        // A fresh Info wrapping the first holder is made every frame, so only values kept on the
        // recycler state itself, such as viewInContact, carry over.
        stickyHeaderViewState.state = StickyHeaderViewState.Info(stickyHeaderViewHolder)

        val firstChild = parent.getChildAt(0)
        val firstVisibleItemPosition = if (firstChild != null) parent.getChildAdapterPosition(firstChild) else RecyclerView.NO_POSITION
        stickyHeaderViewState.state.firstVisiblePosition = firstVisibleItemPosition

        // With no children, or a first child without an adapter position, nothing is drawn.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return

        //update header position
        val stickyHeaderViewBottom = stickyHeaderViewHolder.itemView.bottom

        //first of all we need the view contacting with the header
        val viewInContact: View? = parent.children.firstOrNull { it.bottom > stickyHeaderViewBottom && it.top <= stickyHeaderViewBottom }
            ?: stickyHeaderViewState.viewInContact
            ?: parent.getChildAt(firstVisibleItemPosition)

        // The contact view is the first child spanning the header's bottom edge, else the previous
        // frame's view, else the child at the index equal to the first visible position;
        // checkNotNull throws IllegalStateException if none exists.
        stickyHeaderViewState.viewInContact = viewInContact // update view in contact
        stickyHeaderViewState.state.viewInContact = checkNotNull(viewInContact)

        //getting the position of the view in contact
        val childInContactPosition = parent.getChildAdapterPosition(viewInContact)
        // Past position 0 the header of the item above the contact view is current and the contact
        // item's header is next; equal positions store -1, the value of RecyclerView.NO_POSITION,
        // meaning no transition.
        if (childInContactPosition > 0) {
            //getting the position of two headers
            val currentHeaderPosition = adapter.getHeaderPositionForItem(childInContactPosition - 1)
            val nextHeaderPosition = adapter.getHeaderPositionForItem(childInContactPosition)

            //both headers are different?
            stickyHeaderViewState.state.headerPosition = currentHeaderPosition
            stickyHeaderViewState.state.nextHeaderPosition =
                if (currentHeaderPosition == nextHeaderPosition) -1 else nextHeaderPosition
        } else {
            stickyHeaderViewState.state.headerPosition = adapter.getHeaderPositionForItem(firstVisibleItemPosition)
            stickyHeaderViewState.state.nextHeaderPosition = -1
        }

        //want to draw
        if (stickyHeaderViewState.state.headerPosition != RecyclerView.NO_POSITION) {
            val viewTranslation = stickyHeader.paddingStart
            val currentHeader = stickyHeader.secondHolder
            // Alpha is 255 minus 255 times (top + 32) / 32 of the child at index headerPosition,
            // with the fraction floored at 0: top 0 gives 0, top -16 gives 127 and top -32 or less
            // gives 255.
            if (stickyHeaderViewState.state.firstVisiblePosition == 0) {
                adapter.onBindHeaderViewHolder(currentHeader, stickyHeaderViewState.state.headerPosition)
                val currentView: View = parent.getChildAt(stickyHeaderViewState.state.headerPosition)
                c.save()
                val marginBottom = currentView.top.toFloat() + 32f
                val alphaPercentage = max(marginBottom / 32f, 0f)

                // Alpha will be set here, but not set the translationY
                val alpha = (255f - alphaPercentage * 255f).toInt()
                currentHeader.itemView.background.alpha = alpha
                c.translate(viewTranslation, 0f)
                currentHeader.itemView.draw(c)
                c.restore()

                // Background views with a plain color fade to the same alpha and keep their RGB;
                // other drawables are left alone.
                for (view in stickyHeader.views) {
                    (view.background as? ColorDrawable)?.color?.let {
                        view.setBackgroundColor(
                            Color.argb(
                                alpha,
                                Color.red(it),
                                Color.green(it),
                                Color.blue(it)
                            )
                        )
                    }
                }
                return
            }

            val y1 = stickyHeaderViewState.state.viewInContact.top - stickyHeaderViewState.state.holder.itemView.height
            if (stickyHeaderViewState.state.nextHeaderPosition != RecyclerView.NO_POSITION) {
                // Push case while the contact top lies between 0 and the header height: the
                // current header is drawn so its bottom meets the contact view and the next header
                // right under it with alpha 255 minus 255 times top / height; height 100 and top
                // 40 put them at -60 and 40 with alpha 153.
                if (stickyHeaderViewState.state.viewInContact.top >= 0 && y1 <= 0) {
                    val nextHeader = stickyHeaderViewState.state.run {
                        adapter.onBindHeaderViewHolder(stickyHeaderViewHolder, headerPosition)
                        adapter.onBindHeaderViewHolder(currentHeader, nextHeaderPosition)
                        this.viewInContact
                    }

                    c.save()
                    c.translate(viewTranslation, (nextHeader.top - stickyHeaderViewHolder.itemView.height).toFloat())
                    stickyHeaderViewHolder.itemView.draw(c)
                    val ratio = nextHeader.top.toFloat() / stickyHeaderViewHolder.itemView.height
                    currentHeader.itemView.background.alpha = (255f - ratio * 255f).toInt()
                    c.translate(0f, stickyHeaderViewHolder.itemView.height.toFloat())
                    currentHeader.itemView.draw(c)
                    c.restore()
                    return
                }
            }

            // Default case: the current header is bound to the first holder and drawn at the top,
            // shifted right by paddingStart.
            adapter.onBindHeaderViewHolder(stickyHeaderViewHolder, stickyHeaderViewState.state.headerPosition)
            c.save()
            c.translate(viewTranslation, 0f)
            stickyHeaderViewHolder.itemView.draw(c)
            c.restore()
        }
    }
}
