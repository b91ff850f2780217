/*
 * Describes a broadcast program as content: its channel, schedule times in seconds, cover and
 * backdrop images, archive count and optional channel details, with subtitle as the only mutable
 * property.
 */
package dk.torletro.content.models.program

import unnamed.Content

interface Program : Content {

    val channelId: Long
    val urlId: String?
    val beginInSeconds: Long
    val endInSeconds: Long
    val actualBeginInSeconds: Long

    val coverUrl: String
    val coverPrefix: String

    val backdropUrl: String?
    val totalInArchive: Int

    var subtitle: String?

    val channelInfo: ChannelInfo?

    interface ChannelInfo {

        val name: String
        val logoUrl: String
    }

}
