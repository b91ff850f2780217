/*
 * Exposes an item's price details, code and name as read-only properties.
 */
package unnamed

interface Product {
    val price: PriceInfo
    val productCode: String
    val productName: String
}
