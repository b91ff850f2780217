/*
 * Wraps Timber.Forest's e(Throwable) as a FunctionReferenceImpl that also implements (Throwable)
 * -> Any?, so it can be passed where a function value is expected.
 */
package dk.torletro.tvuniverse.sortchannels

import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

/**
 * Function reference that passes a Throwable to Timber.e.
 */
internal class SortChannelsViewModelOnChannelOrderChangedClosure2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Throwable) -> Any? {

    /**
     * The receiver is cast to Timber.Forest, so a receiver of any other type throws
     * ClassCastException.
     */
    override fun invoke(throwable: Throwable) {
        (receiver as Timber.Forest).e(throwable)
    }
}
