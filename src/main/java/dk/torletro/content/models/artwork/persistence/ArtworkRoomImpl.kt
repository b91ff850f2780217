/*
 * Stores an Artwork url as a Room row in the "Artwork" table, keyed by a non-null string id.
 */
package dk.torletro.content.models.artwork.persistence

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

import dk.torletro.content.models.artwork.Artwork

@Entity(tableName = ArtworkRoomImpl.TABLE_ARTWORK)
data class ArtworkRoomImpl(

        @PrimaryKey()
        @NonNull
        val id: String,

        override val url: String?

) : Artwork {

    companion object {
        const val TABLE_ARTWORK = "Artwork"
        /**
         * Matches the name of the id field, which is the table's primary key column.
         */
        const val PRIMARY_KEY = "id"
    }
}
