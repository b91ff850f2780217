/*
 * Renders the element type inside one kotlin/Array wrapper per dimension, so 2 gives
 * kotlin/Array<kotlin/Array<E>>.
 */
package unnamed

data class ArrayTypeDescriptor(
    val elementType: LayoutInfo,
    val dimensions: Int
) {
    override fun toString(): String {
        return buildString {
            repeat(dimensions) {
                append("kotlin/Array<")
            }
            append(elementType)
            repeat(dimensions) {
                append(">")
            }
        }
    }
}
