/*
 * JSON shape of a channel: a required id and long name, plus optional logo URLs in several sizes.
 */
package dk.soltanex.epg.channels.api

@Suppress("PropertyName")
data class ChannelApiModel(
    val id: Int,
    val long_name: String,
    val logoSm: String? =  null,
    val logoLg: String? = null,
    val logoXl: String? = null,
    val logoSeappSm: String? = null,
    val logoSeappLg: String? = null,
)
