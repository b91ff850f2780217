package dk.torletro.play

/** Settings of the playback view: whether the stream's bitrate info is shown. */
class PlaybackViewProcessor(val showBitrateInfo: Boolean = false)
