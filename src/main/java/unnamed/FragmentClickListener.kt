/*
 * A shared header click listener in which only action 1 does anything.
 */
package unnamed

import android.view.View
import android.view.animation.AnimationUtils

import dk.torletro.tvuniverse.epg.VerticalEpgFragment

import yiuo.mobile.tv.R

/** Clicks of the TV guide's header; action 1 (the date line) shows or hides the date picker. */
class FragmentClickListener(private val action: Int, private val fragment: VerticalEpgFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action != 1) return
        val picker = fragment.datePickerScrollView
        // Anything but VISIBLE counts as hidden, so a click on an invisible or gone picker shows
        // it.
        val show = picker.visibility != View.VISIBLE
        picker.startAnimation(AnimationUtils.loadAnimation(v.context, if (show) R.anim.slide_in_bottom else R.anim.slide_out_bottom))
        // Hiding uses INVISIBLE, so the picker keeps its layout space.
        picker.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
