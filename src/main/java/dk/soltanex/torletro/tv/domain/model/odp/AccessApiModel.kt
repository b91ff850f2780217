/*
 * Carries an access flag plus expiresinsec, which default to false and zero when not given.
 */
package dk.soltanex.torletro.tv.domain.model.odp

data class AccessApiModel(
    val access: Boolean = false,
    val expiresinsec: Long = 0L
)
