package dk.torletro.content.models.season

/**
 * Season interface defines key properties for a Season.
 */
interface Season {

    /**
     * Season ID.
     */
    val id: String

    /**
     * Season Name.
     */
    val name: String

    /**
     * Season Full Name.
     */
    val fullName: String

    /**
     * Season Summary.
     */
    val summary: String

    /**
     * Season number.
     */
    val seasonNumber: Int

    /**
     * IDs of episodes inside a Season.
     */
    val contentIds: List<String>
}
