/*
 * Base data model holding a title string, with an overridable title getter and an abstract type
 * name.
 */
package unnamed

abstract class TypedTitleItem(@JvmField val title: String) : BaseDataModel(0) {

    open fun getTitle(): String? {
        return title
    }

    abstract fun getTypeName(): String
}
