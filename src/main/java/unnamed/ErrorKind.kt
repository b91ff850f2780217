package unnamed

/** A kind of playback problem, fatal ([dk.torletro.mediaplayer.ErrorType]) or not ([dk.torletro.mediaplayer.WarnType]). */
interface ErrorKind
