/*
 * On first use it passes a FalseSupplier to kotlin.a.a and then creates one PresetHolder around
 * PasswordCache(0), in declaration order.
 */
package unnamed

object SerializerHolder {

    init {
        kotlin.a.a(FalseSupplier())
    }

    val serializerInstance: PresetHolder<*> = PresetHolder(PasswordCache(0))
}
