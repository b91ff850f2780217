/*
 * Each instance takes the next id from a shared countdown. Its description parts come from its
 * description split at "|", and it holds one callback that setCallback stores and fireCallback
 * runs with the item itself.
 */
package unnamed

public abstract class CallbackListItem(flags: Int) {
    public val id: Long
    /**
     * Subclasses may override this; the default id text contains no delimiter, so descriptionParts
     * is then a list with one element.
     */
    public open val contentDescription: String get() = id.toString()
    public val descriptionDelimiter = "|"

    public val descriptionParts: List<String>
        get() = contentDescription.split(descriptionDelimiter)

    @Transient
    val callbacks = ItemCallbackHolder().also { it.owner = this }

    public constructor() : this(0)

    init {
        // Ids count down from Long.MAX_VALUE, so the first item gets MAX_VALUE - 1 and each later
        // one a smaller id.
        id = --nextId
    }

    public fun setCallback(receiver: (CallbackListItem) -> kotlin.Unit) {
        val holder = callbacks
        holder.callback = receiver
        // The receiver runs once immediately with this item, as well as on each later
        // fireCallback.
        receiver.invoke(holder.owner as CallbackListItem)
    }

    public fun fireCallback() {
        val holder = callbacks
        @Suppress("UNCHECKED_CAST")
        val callback = holder.callback as ((CallbackListItem) -> Any?)?
        callback?.invoke(holder.owner as CallbackListItem)
    }

    override fun equals(other: Any?): Boolean {
        // Items with different ids are never equal; with equal ids it still falls back to
        // identity.
        if (other is CallbackListItem && id != other.id) return false
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    public companion object {
        @JvmField
        var nextId = Long.MAX_VALUE
    }
}
