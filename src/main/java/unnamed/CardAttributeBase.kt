/*
 * Self-typed base for card attributes that supply a builder and can combine or merge with another
 * attribute.
 */
package unnamed

abstract class CardAttributeBase<T : CardAttributeBase<out T>> {
    abstract fun getBuilder(): ViewModelClass<out T>

    abstract fun combineWith(other: CardAttributeBase<*>): CardAttributeResult

    abstract fun mergeWith(other: CardAttributeBase<*>): CardAttributeResult
}
