/*
 * Shows a single-choice alert over the given subtitle list, with off as the last row. Picking a
 * row edits that list in place and posts to the presenter before dismissing, so SUBTITLE_CHOSEN
 * always comes before SUBTITLES_CLOSED.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import datamanager.models.player.subtitle.SubtitleAudioItem
import datamanager.models.player.subtitle.SubtitleMobile
import dk.torletro.tvuniverse.offline.presenter.OfflineMediaPlayerPresenter
import dk.torletro.tvuniverse.tracking.behavior.mixpanel.events.SubtitleEvent
import yiuo.mobile.tv.R

/**
 * The subtitle choice of the offline player: one row per track and "off". A choice marks that
 * track as the chosen one in the list it was given (the player's list) and tells the offline
 * player's presenter (SUBTITLE_CHOSEN); closing the dialog resumes playback (SUBTITLES_CLOSED).
 */
class SubtitleDialog : DialogFragment() {
    private var items: MutableList<SubtitleAudioItem> = ArrayList()
    private var event: SubtitleEvent? = null

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun newInstance(items: List<*>, event: SubtitleEvent): SubtitleDialog =
            SubtitleDialog().also {
                // The list itself is kept, not copied, so choose() changes the caller's list, and
                // that list must be mutable.
                it.items = items as MutableList<SubtitleAudioItem>
                it.event = event
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val names = items.map { it.displayName } + getString(R.string.subtitles_off)
        // When no item is selected, the off row is checked: with three tracks and none selected,
        // checked is 3.
        val checked = items.indexOfFirst { it.isSelected }.let { if (it < 0) items.size else it }
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(names.toTypedArray(), checked) { dialog, which ->
                choose(which)
                dialog.dismiss()
            }
            .create()
    }

    private fun choose(which: Int) {
        for (i in items.indices) {
            val item = items[i]
            // Each SubtitleMobile is replaced by a copy that is selected only at the picked index
            // and keeps its displayName. Other item types stay as they are, and picking off
            // unselects every copy.
            if (item is SubtitleMobile) items[i] = item.copy(isSelected = i == which).also { it.displayName = item.displayName }
        }
        // The off index lies past the end of the list, so the language becomes null.
        event?.subtitleLanguage = items.getOrNull(which)?.language
        PresenterEventBus.post(requireContext(), OfflineMediaPlayerPresenter::class.java, OfflineMediaPlayerPresenter.Event.SUBTITLE_CHOSEN, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When the fragment has no context left, such as after detaching, nothing is posted.
        context?.let { PresenterEventBus.post(it, OfflineMediaPlayerPresenter::class.java, OfflineMediaPlayerPresenter.Event.SUBTITLES_CLOSED, null) }
    }
}
