/*
 * A singleton Parameters with no entries and case-insensitive names; it equals any Parameters that
 * reports itself empty, and iteration defers to StringValuesDefaults.
 */
package unnamed

object EmptyStringValues : Parameters {
    override val caseInsensitiveName: Boolean
        get() = true

    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()
    override fun isEmpty(): Boolean = true

    override fun forEach(body: (String, List<String>) -> Unit) {
        return StringValuesDefaults.forEach(this, body)
    }

    override fun equals(other: Any?): Boolean {
        return other is Parameters && other.isEmpty()
    }

    override fun toString(): String = "Parameters ${entries()}"
}
