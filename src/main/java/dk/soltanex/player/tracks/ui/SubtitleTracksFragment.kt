/*
 * Mirrors the audio dialog for subtitles. The subtitle_tracks argument seeds the view model in
 * onCreate, and subtitleTracksLiveData feeds the adapter built in onCreateView. A chosen track
 * goes to selectSubTrack, and the view model's selection event dismisses the dialog.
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
import unnamed.FragmentSubtitleTracksBinding
import unnamed.PlayerTracksViewModel
import unnamed.TrackSelectionDelegate
import unnamed.TrackItemListener
import yiuo.mobile.tv.R

class SubtitleTracksFragment : DialogFragment(), TrackItemListener {

	private val viewModel: PlayerTracksViewModel by viewModel()
	private lateinit var playerTracksAdapter: PlayerTracksAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NORMAL, R.style.PlayerTracksDialog)
		// The subtitle list is read only from the subtitle_tracks key, and a missing list leaves
		// the view model unseeded.
		arguments?.getParcelableArrayList<PlayerTrackItem>("subtitle_tracks")?.let {
			viewModel.setSubtitleTracks(it)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = DataBindingUtil.inflate<FragmentSubtitleTracksBinding>(
			inflater,
			R.layout.fragment_subtitle_tracks,
			container,
			false
		).apply {
			viewModel = this@SubtitleTracksFragment.viewModel
			lifecycleOwner = this@SubtitleTracksFragment
			// Passing this fragment as the delegate's listener routes each selection to
			// onTrackSelected below.
			val adapterDelegate = TrackSelectionDelegate(this@SubtitleTracksFragment)
			val listDelegationAdapter = listOf(adapterDelegate)
			playerTracksAdapter = PlayerTracksAdapter(listDelegationAdapter)
			recyclerView.apply {
				layoutManager = LinearLayoutManager(context)
				adapter = playerTracksAdapter
			}
		}
		// Each emission replaces the adapter's whole items list; the observer lives only as long
		// as the view.
		viewModel.subtitleTracksLiveData.observe(
			viewLifecycleOwner,
			Observer {
				playerTracksAdapter.items = it
			}
		)
		// Any selection event dismisses the dialog, so it stays open until the view model reacts
		// to the chosen track.
		viewModel.selectionEvents.observe(
			viewLifecycleOwner,
			EventObserver {
				dismiss()
			}
		)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Applied after the view exists, making the dialog fill the screen over a transparent
		// background.
		requireDialog().window?.setLayout(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.MATCH_PARENT
		)
		requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
	}

	override fun onTrackSelected(playerTrack: PlayerTrackItem) {
		// Only forwards the track; dismissal happens through selectionEvents.
		viewModel.selectSubTrack(playerTrack)
	}
}
