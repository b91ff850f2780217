/*
 * Price implementation that equals any Price with the same price and currency strings, with a hash
 * built from those two fields.
 */
package dk.torletro.content.models.mixable

import unnamed.Price

class ContentPrice(
    override val price: String,
    override val currency: String
) : Price {
    override fun equals(other: Any?): Boolean =
        other is Price && this.equals(other)

    fun equals(other: Price): Boolean = this.price == other.price && this.currency == other.currency

    override fun hashCode(): Int =
        price.hashCode() * 31 + currency.hashCode()
}
