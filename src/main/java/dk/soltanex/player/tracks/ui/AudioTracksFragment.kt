/*
 * Shows the tracks passed in the audio_tracks argument as a full-screen dialog list. onCreate
 * seeds the view model, and onCreateView builds the adapter before observing audioTracksLiveData,
 * so the adapter exists when items arrive. A chosen track goes to selectAudioTrack, and the dialog
 * closes only when the view model emits a selection event.
 */
package dk.soltanex.player.tracks.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import dk.soltanex.player.tracks.data.PlayerTrackItem
import dk.soltanex.player.tracks.ui.adapter.PlayerTracksAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.EventObserver
import unnamed.FragmentAudioTracksBinding
import unnamed.PlayerTracksViewModel
import unnamed.TrackSelectionDelegate
import unnamed.TrackItemListener
import yiuo.mobile.tv.R

class AudioTracksFragment : DialogFragment(), TrackItemListener {

    /**
     * Resolved lazily through Koin's viewModel delegate, so it is scoped to this fragment.
     */
    private val viewModel: PlayerTracksViewModel by viewModel()
    private lateinit var playerTracksAdapter: PlayerTracksAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PlayerTracksDialog)
        // If there are no arguments or no audio_tracks list, the view model is never seeded.
        arguments?.getParcelableArrayList<PlayerTrackItem>("audio_tracks")?.let {
            viewModel.setAudioTracks(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentAudioTracksBinding>(
            inflater, R.layout.fragment_audio_tracks, container, false
        ).apply {
            viewModel = this@AudioTracksFragment.viewModel
            lifecycleOwner = this@AudioTracksFragment
            // The fragment itself is the listener, so the delegate's selection callbacks arrive in
            // onTrackSelected.
            val adapterDelegate = TrackSelectionDelegate(this@AudioTracksFragment)
            val listDelegationAdapter = listOf(adapterDelegate)
            playerTracksAdapter = PlayerTracksAdapter(listDelegationAdapter)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = playerTracksAdapter
            }
        }
        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // does not stack duplicate observers.
        viewModel.audioTracksLiveData.observe(
            viewLifecycleOwner,
            Observer {
                playerTracksAdapter.items = it
            }
        )
        // Closing waits for the view model's selection event rather than happening directly in
        // onTrackSelected.
        viewModel.selectionEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                dismiss()
            }
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stretches the dialog window to full screen and clears its background; window is
        // null-checked, so a missing window skips both steps.
        requireDialog().window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onTrackSelected(playerTrack: PlayerTrackItem) {
        viewModel.selectAudioTrack(playerTrack)
    }
}
