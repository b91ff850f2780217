package dk.torletro.tvuniverse.sortchannels

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.ErrorLog

/**
 * Function reference that passes a Throwable to ErrorLog.Companion.e.
 */
internal class SortChannelsViewModelOnChannelOrderChangedClosure2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        (receiver as ErrorLog.Companion).e(throwable)
    }
}
