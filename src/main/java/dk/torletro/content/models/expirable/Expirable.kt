package dk.torletro.content.models.expirable

/**
 * Expiry is an absolute instant, so validity is checked against the current time.
 */
interface Expirable {

    /**
     * The absolute date of expiration in millis since the epoch.
     */
    val expirationDate: Long
}
