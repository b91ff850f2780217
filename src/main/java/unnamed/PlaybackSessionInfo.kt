package unnamed

import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType
import org.joda.time.DateTime

/** What a cast session plays (ChromecastLoadTask): the device, the play type and the programme's window. */
class PlaybackSessionInfo(
    val deviceName: String,
    val playType: ChromecastPlayType,
    val canStartOver: Boolean,
    val startTime: DateTime,
    val duration: Long,
    val offsetMillis: Long,
)
