/*
 * Keeps observable track lists, selected-track events and change events, and ranks and records the
 * user's track preferences held in the repository. The set methods replace whole lists. The find
 * methods rank a track list against the preferences. The remove methods announce a chosen track,
 * then move it to the front of its preference list, first in memory and then in the store.
 */
package unnamed

import dk.soltanex.player.tracks.data.PlayerTrack

/**
 * Holds track lists, selection events and stored track preferences for playback.
 */
class PlaybackTracksHolder(val repository: TrackPreferencesRepository) {

    /**
     * Holds Event-wrapped flags; audioChangeEvent below is an alias, so emitting on either one
     * reaches the same observers.
     */
    val audioChangeEvents : ObservableValue<Event<Boolean>> = ObservableValue<Event<Boolean>>()
    /**
     * The same object as audioChangeEvents, not a second stream.
     */
    val audioChangeEvent : ObservableValue<Event<Boolean>> = audioChangeEvents
    val subtitleChangeEvent : ObservableValue<Event<Boolean>> = ObservableValue<Event<Boolean>>()

    /**
     * Each *Live getter returns its backing ObservableValue itself.
     */
    val audioTracksLive: ObservableValue<List<PlayerTrack>>
        get() = audioTracks
    /**
     * Declared after audioTracksLive, which works only because that one is a getter; an
     * initializer there would read this property before it is set and get null.
     */
    val audioTracks: ObservableValue<List<PlayerTrack>> = ObservableValue<List<PlayerTrack>>()

    val subtitleTracksLive: ObservableValue<List<PlayerTrack>>
        get() = subtitleTracks
    val subtitleTracks: ObservableValue<List<PlayerTrack>> =
        ObservableValue<List<PlayerTrack>>()

    val selectedAudioTrackLive: ObservableValue<Event<PlayerTrack>>
        get() = selectedAudioTrack
    val selectedAudioTrack: ObservableValue<Event<PlayerTrack>> =
        ObservableValue<Event<PlayerTrack>>()

    val selectedSubtitleTrackLive: ObservableValue<Event<PlayerTrack>>
        get() = selectedSubtitleTrack
    val selectedSubtitleTrack: ObservableValue<Event<PlayerTrack>> =
        ObservableValue<Event<PlayerTrack>>()

    /**
     * Returns the track whose name matches the earliest audio preference. Tracks matching no
     * preference are dropped, and the result is null if none match. On a tie, the track earlier in
     * trackList wins. With preferences ["da", "en"] and tracks [en, da], da is returned.
     */
    fun findBestAudioMatch(trackList: ArrayList<PlayerTrack>): PlayerTrack? =
        repository.audioPreferences.let { audioPreferences ->
            trackList
                .filter { track ->
                    audioPreferences.any { preference -> StringMatcher.matches(preference,
                        track.name
                    ) }
                }
                .minByOrNull { track -> audioPreferences.indexOfFirst { preference -> StringMatcher.matches(preference,
                    track.name
                ) } }
        }

    /**
     * Ranked by repository.subtitleMatchOrder, with the same tie and null rules as the audio
     * match.
     */
    fun findBestSubtitleMatch(trackList: ArrayList<PlayerTrack>): PlayerTrack? =
        repository.subtitleMatchOrder.let { subtitlePreferences ->
            trackList
                .filter { track ->
                    subtitlePreferences.any { preference -> StringMatcher.matches(preference,
                        track.name
                    ) }
                }
                .minByOrNull { track -> subtitlePreferences.indexOfFirst { preference -> StringMatcher.matches(preference,
                    track.name
                ) } }
        }

    fun removeAudioTrack(track: PlayerTrack) {
        // Emitted before the preferences change, so observers see the choice first.
        selectedAudioTrack.emit(Event(track))
        // Entries that StringMatcher matches to this name are dropped before the name is
        // prepended; with no stored preferences, the list is just [name].
        val name = track.name
        // move the chosen track to the front of the stored preferences
        val updated = listOf(name) + repository.audioPreferences.filter { !StringMatcher.matches(it, name) }
        // The in-memory list is set before the store write, so findBestAudioMatch reads the new
        // order at once, even though apply() finishes later.
        repository.audioPreferences = updated
        val store = repository.store
        // Stored as JSON under "key_audio_preferences". apply() writes asynchronously. With stored
        // ["en", "da"] and a chosen "da", the result is ["da", "en"].
        store.preferences.edit().putString("key_audio_preferences", store.serializer.toJson(updated)).apply()
    }

    fun removeSubtitleTrack(track: PlayerTrack) {
        // Same order as the audio path: emit, then update in memory, then write to the store.
        selectedSubtitleTrack.emit(Event(track))
        val name = track.name
        // move the chosen track to the front of the stored preferences
        val updated = listOf(name) + repository.subtitlePreferences.filter { !StringMatcher.matches(it, name) }
        repository.subtitlePreferences = updated
        // Runs after the assignment, with the same updated list.
        repository.applySubtitlePreferences(updated)
        val store = repository.store
        // Persists the list just assigned above under "key_subtitle_preferences".
        store.preferences.edit().putString("key_subtitle_preferences", store.serializer.toJson(repository.subtitlePreferences)).apply()
    }

    fun setSubtitleTracks(tracks: List<PlayerTrack>) {
        // Replaces the whole list and does not merge with it.
        subtitleTracks.update(tracks)
    }

    fun setAudioTracks(tracks: List<PlayerTrack>) {
        // Replaces the whole list, as setSubtitleTracks does.
        audioTracks.update(tracks)
    }
}
