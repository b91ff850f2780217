/*
 * Flat network model of a mixable product; price and currency stay strings.
 */
package dk.torletro.content.models.mixable

data class MixableApiModel(
        val productCode: String,
        val productName: String,
        val currency: String,
        val price: String
)
