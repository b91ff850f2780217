package dk.torletro.tvuniverse.renting

/**
 * Logger tags for logs regarding content renting.
 */
enum class RentalLogTags {
    /**
     * These are used as log tags, so renaming an entry changes what log filters match.
     */
    GIFT_CARD_INFO,
    UI_ERROR,
    API_ERROR,
    ORDER_STATUS,
    FRAGMENT_STATES
}
