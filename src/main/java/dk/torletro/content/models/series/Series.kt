/*
 * Content item for a TV series, tied to one TvProgram; channelId and backdropUrl may be null.
 */
package dk.torletro.content.models.series

import dk.torletro.content.models.program.TvProgram
import unnamed.ContentItem

data class Series(
    override val id: String,
    override val title: String,
    val name: String,
    val urlId: String,
    val epgId: Int,
    val channelId: Int?,
    val channelUrlId: String,
    val backdropUrl: String?,
    val count: Int,
    val program: TvProgram
) : ContentItem
