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
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Throwable) -> Any? {
    /**
     * The receiver must be the AppLogger, otherwise the cast throws ClassCastException.
     */
    override fun invoke(e: Throwable): Any? {
        (receiver as AppLogger).error(e)
        return Unit
    }
}
