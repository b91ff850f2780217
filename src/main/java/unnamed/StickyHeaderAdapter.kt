/*
 * Lets a list adapter build, bind and locate the header pinned over its rows.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows fall under headers that StickyHeaderDecoration keeps at the top of the list.
 */
interface StickyHeaderAdapter<SVH : RecyclerView.ViewHolder> {
    /** A holder for the pinned header; a transparent one has its background hidden. */
    fun onCreateHeaderViewHolder(parent: RecyclerView, transparent: Boolean): SVH

    /**
     * The holder arrives typed only as a ViewHolder, so implementations cast it to SVH.
     */
    fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, i: Int)

    /** The position of the header that the item falls under, or NO_POSITION. */
    fun getHeaderPositionForItem(itemPosition: Int): Int
}
