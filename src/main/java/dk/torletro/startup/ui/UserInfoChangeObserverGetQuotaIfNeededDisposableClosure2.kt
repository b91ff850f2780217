package dk.torletro.startup.ui

import kotlin.jvm.internal.FunctionReferenceImpl

import timber.log.Timber

internal class UserInfoChangeObserverGetQuotaIfNeededDisposableClosure2(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Throwable) -> Any? {

    /**
     * The bound receiver must be Timber.Forest; the throwable is passed to its error method.
     */
    override fun invoke(throwable: Throwable) {
        (receiver as Timber.Forest).e(throwable)
    }
}
