package dk.soltanex

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.AppLogger

/**
 * Bound reference that passes a device removal failure to the logger.
 */
internal class ActiveDevicesViewModelRemoveDeviceClosure3(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Throwable) -> Unit {
    /**
     * The receiver must be an AppLogger.Default, otherwise the cast throws ClassCastException.
     */
    override fun invoke(e: Throwable) {
        (receiver as AppLogger.Default).logError(e)
    }
}
