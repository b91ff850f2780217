/*
 * Carries one channel's display data: id, name, subheader, logo and backdrop URLs, and the current
 * and next program, whose start and end times are kept as strings.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

/**
 * Of all the fields, only nextProgramId may be null.
 */
data class ChannelTv(val channelId: Int,
                     val name: String,
                     val subHeader: String,
                     val currentProgram: String,
                     val nextProgram: String,
                     val nextProgramId: String?,
                     val logoUrl: String,
                     val backdropUrl: String,
                     val currentProgramStart: String,
                     val currentProgramEnd: String) : Serializable
