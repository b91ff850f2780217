package unnamed

/**
 * A [LifecycleOwner] that also owns a [StateStore].
 */
public interface ViewModelStoreOwner : LifecycleOwner {
    public val viewModelStore: StateStore
}
