/*
 * An abstract base that passes its index unchanged to BaseDataModel and adds nothing else.
 */
package unnamed

abstract class BaseIndexed(
    index: Int
) : BaseDataModel(index)
