/*
 * MixableProduct implementation whose equality and hash depend on productCode, productName and
 * price, so it equals any MixableProduct with the same values.
 */
package dk.torletro.content.models.mixable

import unnamed.MixableProduct
import unnamed.Price

class ContentMixableProduct(
    override val productCode: String,
    override val productName: String,
    override val price: Price
) : MixableProduct {

    /**
     * After the smart cast, the call resolves to the private typed overload, so it does not
     * recurse.
     */
    override fun equals(other: Any?): Boolean = other is MixableProduct && this.equals(other)

    private fun equals(other: MixableProduct): Boolean {
        return this.productCode == other.productCode &&
            this.productName == other.productName &&
            this.price == other.price
    }

    override fun hashCode(): Int =
        (productCode.hashCode() * 31 + productName.hashCode()) * 31 + price.hashCode()
}
