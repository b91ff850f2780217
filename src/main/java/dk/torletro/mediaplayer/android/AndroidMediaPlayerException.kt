package dk.torletro.mediaplayer.android

/**
 * @param reason exception details
 */
class AndroidMediaPlayerException(private val reason: String) : Exception(reason)
