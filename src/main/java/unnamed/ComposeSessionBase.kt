/*
 * Abstract base for a composition session that subclasses fill in. It declares hooks for entering,
 * leaving and exiting a composition, for applying observed changes to slot records, and for
 * exposing session state. Remember, forget, abandon, dispose and preview callbacks default to
 * doing nothing.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal abstract class ComposeSessionBase {

    public open fun onRemembered(value: androidx.compose.runtime.b) {}
    open fun onAbandoned() {}
    open fun onForgotten(value: androidx.compose.runtime.a) {}
    public abstract fun compose(
        composition: Composition,
        content: androidx.compose.runtime.internal.a,
    )

    abstract fun setState(record: SlotRecord)
    abstract val isValid: Boolean
    abstract val isActive: Boolean
    abstract val isDirty: Boolean
    abstract val version: Long
    abstract val slots: SlotTable
    abstract val context: CoroutineContext
    abstract fun onEnter(composition: Composition)
    abstract fun apply(record: SlotRecord, change: Change, values: ObservedValue<*>)
    open fun onDispose() {}
    abstract fun onLeave(composition: Composition)
    abstract fun onExit(composition: Composition)


    /**
     * Subclasses that don't override this get SharedDefaults.DEFAULT_DISPATCHER as their empty
     * locals holder.
     */
    open val emptyState: CompositionLocalsHolder
        get() = SharedDefaults.DEFAULT_DISPATCHER

    /**
     * Returns null unless a subclass overrides it, so callers must handle the absent case.
     */
    open fun getObjectInfo(record: SlotRecord): Change? = null
    open fun onPreviewChanged(values: Set<ItemsSource>) {}
}
