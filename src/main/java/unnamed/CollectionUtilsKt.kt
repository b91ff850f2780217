/*
 * Merges collections while tolerating a null receiver and returns an operand unchanged when the
 * other adds nothing. Also filters wrapper lists, dropping nulls and the shared Empty instance.
 */
package unnamed

operator fun <T> Collection<T>?.plus(collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) return this
    if (this == null) return collection
    // an insertion-ordered set is extended in place
    if (this is LinkedHashSet<T>) {
        addAll(collection)
        return this
    }
    // Other collections are copied into a new set, so duplicates drop and first-seen order is
    // kept.
    return LinkedHashSet<T>(this).apply { addAll(collection) }
}

fun ArrayList<ValueWrapper?>.filterValues(): ValueList<ValueWrapper> {
    val result = ValueList<ValueWrapper>()
    for (value in this) {
        if (value != null && value !== ValueWrapper.Empty) {
            result.add(value)
        }
    }
    return result
}
