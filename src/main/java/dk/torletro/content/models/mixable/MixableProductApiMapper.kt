/*
 * Converts a flat MixableApiModel into a ContentMixableProduct and nests its price and currency
 * strings in a ContentPrice, passing every value through unchanged.
 */
package dk.torletro.content.models.mixable

import unnamed.MixableProduct

object MixableProductApiMapper {
    fun mapToMixableProduct(mixableApiModel: MixableApiModel): MixableProduct =
        ContentMixableProduct(
            productCode = mixableApiModel.productCode,
            productName = mixableApiModel.productName,
            price = ContentPrice(
                price = mixableApiModel.price,
                currency = mixableApiModel.currency
            )
        )
}
