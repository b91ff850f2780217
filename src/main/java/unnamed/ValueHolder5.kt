/*
 * Base holder that wraps its factory in a LazyValue and returns it as its ValueSource.
 */
package unnamed

abstract class CurrentValueHolder<T>(factory: ValueFactory) {
    @JvmField
    val provider: LazyValue<T> = LazyValue(factory)

    open fun getProvider(): ValueSource<T> = provider

    constructor() : this(throw NullPointerException())
}
