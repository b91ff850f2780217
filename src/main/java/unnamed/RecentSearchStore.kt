/*
 * Declares operations to add, push, read and clear stored query strings.
 */
package unnamed

interface RecentSearchStore {
    fun add(query: String)

    fun getLast(): String

    fun push(query: String)

    fun clear()

    fun getCurrent(): String
}
