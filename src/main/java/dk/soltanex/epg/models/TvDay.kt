/*
 * Groups a list of TvProgram entries under one integer channel id.
 */
package dk.soltanex.epg.models

class TvDay(val channelId: Int, val programs: List<TvProgram>)
