/*
 * Keeps getScope behind a lazy value from the storage manager, and resolveScope invokes that
 * value.
 */
package unnamed

class LazyMemberScopeHolder(
    storageManager: StorageFactory,
    getScope: ComposeNodeFactory<ValueWrapper>
) : ScopeAdapterBase() {
    val scopeLazy = storageManager.createLazyList(DeferredCall(3, getScope))

    override fun resolveScope(): ValueWrapper = scopeLazy.invoke()
}
