package unnamed

/**
 * An info row with no title text: the superclass gets an empty title, and getTitle answers null.
 */
class ImageInfoItemDataModel protected constructor() : TypedTitleItem("") {

    override fun getTypeName(): String {
        return "ImageInfoItem"
    }

    override fun getTitle(): String? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Every ImageInfoItemDataModel is equal to every other one.
        if (other !is ImageInfoItemDataModel) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // All instances are equal, so they share one hash code.
        return ImageInfoItemDataModel::class.java.hashCode()
    }

    override fun toString(): String {
        return "ImageInfoItemDataModel(title=null, imageUrl=null)"
    }

}
