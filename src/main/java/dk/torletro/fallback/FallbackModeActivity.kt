/*
 * Shows the fallback channels in a ListView driven by FallbackModeViewModel's LiveData: the
 * channel list, a load-failure flag that toggles a retry snackbar, one-shot play events and
 * one-shot status events. A tap asks the view model to resolve the channel, and the view model
 * then posts the asset that opens the player. Fallback status is checked again on every resume and
 * whenever a stream ends, and a false status closes the screen.
 */
package dk.torletro.fallback

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import dk.torletro.fallback.media.info.FallbackMediaAsset
import dk.torletro.fallback.player.FallbackPlayerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DismissClickListener
import unnamed.FallbackChannels
import unnamed.PlaybackEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import yiuo.mobile.tv.R

/**
 * Fallback mode: the backend runs with limited features, and the app offers its fallback channels
 * only. A picked channel plays in [FallbackPlayerActivity]; the screen closes once the backend no
 * longer reports fallback mode.
 */
class FallbackModeActivity : AppCompatActivity() {

    private val viewModel: FallbackModeViewModel by viewModel()

    /** Shown while the channel list can't be had, with a retry. */
    val snackbar: Snackbar by lazy {
        // Created on first use, which must come after setContentView so that the list view exists.
        Snackbar.make(findViewById(R.id.list), R.string.check_internet_and_try_again, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.NetworkIssueRetryButton) { viewModel.loadChannels() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fallback_mode)
        val list = findViewById<ListView>(R.id.list)
        // A new adapter replaces the old one for every list posted.
        viewModel.channels.observe(this) { channels ->
            list.adapter = ChannelAdapter(channels)
        }
        list.setOnItemClickListener { parent, _, position, _ ->
            viewModel.onChannelSelected(parent.getItemAtPosition(position) as FallbackChannels.Channel)
        }
        // Shows or hides the snackbar only when its state differs from the flag, so repeated
        // values do not restart it.
        viewModel.loadFailed.observe(this) { failed ->
            if (failed && !snackbar.isShown) snackbar.show() else if (!failed && snackbar.isShown) snackbar.dismiss()
        }
        // A take that returns null plays nothing.
        viewModel.eventSource.observe(this) { event -> event.take()?.let(::play) }
        // Only a false status closes the screen; true or null keeps it open.
        viewModel.inFallback.observe(this) { event -> if (event.take() == false) finish() }
        // A saved state means the activity is being recreated, so the notice shows only on the
        // first creation.
        if (savedInstanceState == null) {
            AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setTitle(R.string.fallback_now_in_fallback_title)
                .setMessage(R.string.fallback_now_in_fallback_msg)
                .setPositiveButton(android.R.string.ok, DismissClickListener())
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkStatus()
    }

    /** The work for a playback event: a stream that played to its end asks whether fallback mode still holds. */
    fun onPlaybackEvent(event: PlaybackEvent) = lifecycleScope.launch {
        if (event == PlaybackEvent.Ended) viewModel.checkStatus()
    }

    private fun play(asset: FallbackMediaAsset) {
        // The player activity must read the asset under this same key, the asset class's name.
        startActivity(Intent(this, FallbackPlayerActivity::class.java).putExtra(FallbackMediaAsset::class.java.name, asset))
    }

    /** The channels by name; an item's id is the channel's id. */
    private inner class ChannelAdapter(channels: List<FallbackChannels.Channel>) :
        ArrayAdapter<FallbackChannels.Channel>(this, android.R.layout.simple_list_item_1, channels) {
        override fun getItemId(position: Int): Long = getItem(position)!!.id.toLong()

        /**
         * The ids are the channels' own, so an item keeps its id when the list changes.
         */
        override fun hasStableIds(): Boolean = true

        /**
         * The row's text is the channel name rather than the item's toString.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            super.getView(position, convertView, parent).also { (it as android.widget.TextView).text = getItem(position)!!.name }
    }

    companion object {
        /** The state a playback event starts from. */
        const val INITIAL_STATE = 0
    }
}
