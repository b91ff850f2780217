/*
 * Implementers supply the price and its currency as two separate strings, with no parsing or
 * formatting here.
 */
package unnamed

/**
 * A product's price, both parts as the backend sends them.
 */
interface PriceInfo {
    val price: String
    val currency: String
}
