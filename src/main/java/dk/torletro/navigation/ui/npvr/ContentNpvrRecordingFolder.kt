/*
 * Holds a recording folder's fields as read at construction, so later reassignment of the folder's
 * properties does not show here; recordings refers to the same object the folder held.
 */
package dk.torletro.navigation.ui.npvr

import unnamed.ContentItem
import unnamed.NpvrRecordingFolder

/**
 * A class that represents the content of a RecordingFolder
 */
class ContentNpvrRecordingFolder(
    npvrRecordingFolder: NpvrRecordingFolder
) : ContentItem {
    override val id = npvrRecordingFolder.id
    override val title = npvrRecordingFolder.title
    val begin = npvrRecordingFolder.begin
    val logoUrl = npvrRecordingFolder.logoUrl
    val coverUrl = npvrRecordingFolder.coverUrl
    val backdropUrl = npvrRecordingFolder.backdropUrl
    val latestRecordingTime = npvrRecordingFolder.latestRecordingTime
    val recordings = npvrRecordingFolder.recordings

}
