/*
 * Stored form of a Teaser, adding the id the network form lacks.
 */
package dk.torletro.content.models.teaser.persistence

import dk.torletro.content.models.teaser.Teaser

internal data class TeaserRoomImpl(val id: String,
                                   override val title: String?,
                                   override val subtitle: String?,
                                   override val background: String?)
    : Teaser {

    /**
     * PRIMARY_KEY names the id property as the key column of the Teaser table.
     */
    companion object {
        const val TABLE_TEASER = "Teaser"
        const val PRIMARY_KEY = "id"
    }
}
