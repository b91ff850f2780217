/*
 * Feeds a ViewPager with guide pages built from the items list; each page's fragment gets its item
 * through its arguments Bundle.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import dk.torletro.tvuniverse.epg.VerticalChannelsFragment
import dk.torletro.tvuniverse.epg.VerticalSlidingMenuItem

/**
 * The TV guide's pages: one VerticalChannelsFragment per time slot of the day. Every change of the
 * items rebuilds the pages, so a new day loads afresh.
 */
@Suppress("DEPRECATION")
class VerticalEpgAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Used only for page titles; while it is null, every title is null.
     */
    var context: Context? = null
    /**
     * A new list shows only after notifyDataSetChanged is called on the adapter.
     */
    var items: List<VerticalSlidingMenuItem> = emptyList()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = VerticalChannelsFragment().apply {
        // The item travels as a Serializable in the arguments, so the fragment can read it back
        // after the state adapter recreates it.
        arguments = Bundle().apply { putSerializable("VerticalSlidingMenuItem", items[position]) }
    }

    /**
     * POSITION_NONE tells the pager that no existing page keeps its place, so after a data change
     * every page is destroyed and rebuilt from the new items.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence? = context?.let { items[position].getLabel(it) }
}
