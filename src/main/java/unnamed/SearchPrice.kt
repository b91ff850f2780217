/*
 * A search hit's price and currency, kept as text.
 */
package unnamed

data class SearchPrice(
    override val price: String,
    override val currency: String
) : PriceInfo
