/*
 * Copies a recorded program's fields at construction and adds a live check against a given time;
 * recordingType and isRecording stay mutable, and isRecording starts false whatever the source
 * holds.
 */
package dk.torletro.navigation.ui.npvr

import unnamed.ContentItem
import unnamed.NpvrProgram

/**
 * A class that represents the content of a recorded program
 */
class ContentNpvrProgram(
    npvrProgram: NpvrProgram
) : ContentItem {
    override val id: String = npvrProgram.id
    override val title: String = npvrProgram.title
    val channelId = npvrProgram.channelId
    val begin = npvrProgram.begin
    val end = npvrProgram.end
    val coverUrl = npvrProgram.coverUrl
    val logoUrl = npvrProgram.logoUrl
    val backdropUrl = npvrProgram.backdropUrl
    var recordingType = npvrProgram.recordingType
    var isRecording = false

    /**
     * Both bounds are inclusive and a missing begin or end gives false; for example, begin 1000,
     * end 2000 and currentTime 2000 gives true.
     */
    fun isProgramLive(currentTime: Long): Boolean {
        return begin != null &&
                begin.time <= currentTime &&
                end != null &&
                end.time >= currentTime
    }
}
