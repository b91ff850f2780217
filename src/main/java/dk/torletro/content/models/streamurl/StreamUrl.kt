/*
 * Describes a playable stream: its addresses, session token, resume bookmark and scrubbing limit;
 * url and maxScrubbingPosition stay mutable.
 */
package dk.torletro.content.models.streamurl

import dk.torletro.content.models.baseindexframefile.BaseIndexFrameFile

interface StreamUrl {

    var url: String
    val secureURL: String
    val presenceInfo: String
    val token: String
    val bookmarkPosition: Int
    val baseIndexFrameFile: BaseIndexFrameFile?
    var maxScrubbingPosition: Int
}
