package dk.torletro.content.models.contentrequest.network

import dk.torletro.content.models.pagelink.network.LogoPagelinkApiImpl

/**
 * Thrown when the channel type of a logo page link is null.
 */
class ChannelTypeNullException(val channel: LogoPagelinkApiImpl) :
    NullPointerException(channel.toString())
