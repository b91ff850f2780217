/*
 * Reads and merges composition-local values kept in CompositionLocalsHolder maps. A read falls
 * back to the key's provider when the holder has no entry, and a merge builds a fresh map from the
 * provided values.
 */
package unnamed

internal object CompositionLocalUtils {

    /**
     * Whatever is found, stored value or provider, is cast to LocalValueHolder and resolved
     * through map against the same holder.
     */
    fun <T> readCompositionLocal(
        compositionLocals: CompositionLocalsHolder,
        key: ValueHolder5<T>
    ): T {
        // Not found in provided values, get the default.
        @Suppress("UNCHECKED_CAST")
        val value = when (val current = compositionLocals[key as ValueHolder5<Any?>]) {
            null -> key.provider
            else -> current
        }
        @Suppress("UNCHECKED_CAST")
        return (value as LocalValueHolder<T>).map(compositionLocals)
    }

    fun mergeProvidedValues(
        values: Array<out ProvidedValue<*>>,
        parentScope: CompositionLocalsHolder,
        currentScope: CompositionLocalsHolder
    ): CompositionLocalsHolder {
        val builder = CompositionLocalHashMap.EMPTY.builder()
        for (providedValue in values) {
            val key = providedValue.owner

            when {
                // An entry is written when it is marked isFirst or the parent lacks its key; a
                // later entry with the same key overwrites an earlier one.
                providedValue.isFirst || key !in parentScope -> {
                    builder.put(key, key.c(providedValue, currentScope[key]))
                }
            }
        }
        return builder.build()
    }
}
