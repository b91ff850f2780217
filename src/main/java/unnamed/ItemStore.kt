package unnamed

/**
 * A store of T items that is replaced wholesale and searched by id.
 */
interface ItemStore<T> {

    val size: Int

    fun replaceAll(items: List<T>)

    fun findById(id: String): ContentPagingSource?

    fun clear()
}
