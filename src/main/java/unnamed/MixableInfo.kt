package unnamed

/**
 * The mixable product offered with a search hit.
 */
data class MixableInfo(
    override val productCode: String,
    override val productName: String,
    override val price: PriceInfo
) : Product
