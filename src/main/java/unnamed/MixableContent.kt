/*
 * Interfaces for content that can be sold through an attached product whose price stays as server
 * text; IdGenerator forms the composite ids that such content and its offers are matched by.
 */
package unnamed

/** A product that a piece of content can be bought as: its code, name and price. */
interface MixableProduct {
    val productCode: String
    val productName: String
    val price: Price
}

/** A price as the server gives it: amount and currency, both as text. */
interface Price {
    val price: String
    val currency: String
}

/** Content that may carry a product to buy it with. */
interface Mixable {
    /**
     * Null when no product is attached; copyWithProduct gives the content with another product or
     * with none.
     */
    val mixableProduct: MixableProduct?
    fun copyWithProduct(mixableProduct: MixableProduct?): Mixable
}

/** Mixable content with the id its product offers are keyed by. */
interface MixableContent : Mixable {
    val mixableContentId: String
}

/** The id of a piece of mixable content: its type and its own id, e.g. "Movie:123". */
object IdGenerator {
    fun build(id: String, type: String): String = "$type:$id"
}
