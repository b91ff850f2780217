package dk.torletro.play

/** The controls' store of the playback info that they play. */
interface PlaybackInfoStore
