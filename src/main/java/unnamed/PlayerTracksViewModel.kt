/*
 * Exposes the holder's track lists read-through and turns each user choice into a one-shot event.
 * The lists belong to PlaybackTracksHolder, not to this view model.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.soltanex.player.tracks.data.PlayerTrack

/**
 * The track dialogs' state: the audio or subtitle tracks of the stream playing, and the choice,
 * which goes to the player through [PlaybackTracksHolder] and is kept as the user's preference.
 */
class PlayerTracksViewModel(private val playbackSource: PlaybackTracksHolder) : ViewModel() {

    /**
     * These getters read the holder on each access, so they return its current LiveData.
     */
    val audioTracksLiveData: LiveData<List<PlayerTrack>> get() = playbackSource.audioTracksLive
    val subtitleTracksLiveData: LiveData<List<PlayerTrack>> get() = playbackSource.subtitleTracksLive

    /** One event for each choice; the dialog closes on it. */
    val selectionEvents: LiveData<Event<PlayerTrack>> = MutableLiveData()

    fun setAudioTracks(tracks: List<PlayerTrack>) = playbackSource.setAudioTracks(tracks)

    fun setSubtitleTracks(tracks: List<PlayerTrack>) = playbackSource.setSubtitleTracks(tracks)

    /**
     * The event is set with LiveData.setValue, so this must be called on the main thread.
     */
    fun selectAudioTrack(track: PlayerTrack) {
        playbackSource.removeAudioTrack(track)
        (selectionEvents as MutableLiveData).value = Event(track)
    }

    fun selectSubTrack(track: PlayerTrack) {
        playbackSource.removeSubtitleTrack(track)
        (selectionEvents as MutableLiveData).value = Event(track)
    }
}
