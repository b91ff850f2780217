/*
 * An item with a title and an optional product. The formatter renders the product as its name, " |
 * ", then price and currency, or returns null when there is no product.
 */
package unnamed

interface MixableItem {
    val mixableTitle: String
    val mixableProduct: Product?

    object MixableItemFormatter {
        fun formatMixableDescription(item: MixableItem): String? = item.mixableProduct?.let { product ->
            val productName = product.productName
            val price = product.price
            productName + " | " +
                    price.price + " " + price.currency
        }
    }
}
