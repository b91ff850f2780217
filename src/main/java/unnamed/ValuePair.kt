/*
 * Two values; omitted positions default to CommonDefaults.NONE.
 */
package unnamed

class ValuePair(
    val first: Any,
    val second: Any,
) {
    constructor() : this(CommonDefaults.NONE, CommonDefaults.NONE)
    constructor(first: Any) : this(first, CommonDefaults.NONE)
}
