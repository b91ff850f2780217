/*
 * Run later, it acts only for action 3 and only while the fragment is still added, so a detached
 * fragment is left alone; any other action does nothing.
 */
package unnamed

import dk.torletro.tvuniverse.epg.VerticalEpgFragment

/** Delayed steps of the TV guide; action 3 turns the pager to the page chosen by the menu. */
class FragmentRunnable(private val action: Int, private val fragment: VerticalEpgFragment) : Runnable {
    override fun run() {
        if (action == 3 && fragment.isAdded) {
            fragment.pager.setSelectedViewPagerIndex(fragment.selectedIndex)
        }
    }
}
