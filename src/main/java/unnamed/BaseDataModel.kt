/*
 * For example, a subclass named Row with index 2 gets the unique id Row-2.
 */
package unnamed

/**
 * Base of the synopsis list and dialog models: the model name tells rows apart, the index orders
 * models of one kind.
 */
abstract class BaseDataModel(val index: Int = 0) {
    open val modelName: String get() = javaClass.simpleName
    open val uniqueId: String get() = "$modelName-$index"
}
