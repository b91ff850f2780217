/*
 * On dispose, stores the registry's providers under key, or removes key when there are none, but
 * only while this registry is still the one registered.
 */
package unnamed

internal class MapEntryDisposable(
    val owner: SaveableStateStore,
    val key: Any,
    val entry: SaveableRegistry
) : Disposable4  {
        override fun dispose() {
            // The identity check stops a registry that was already replaced under this key from
            // overwriting the newer registry's state.
            if (owner.registries[key] === entry) {
                val providers = entry.getAllProviders()
                if (providers.isEmpty()) {
                    owner.savedStates.remove(key)
                } else {
                    owner.savedStates[key] = providers
                }
            }
        }
    }
