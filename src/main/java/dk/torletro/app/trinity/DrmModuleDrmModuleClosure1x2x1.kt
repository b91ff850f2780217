package dk.torletro.app.trinity

import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

// Bound reference to the logger's error function, used as the DRM error callback.
internal class DrmModuleDrmModuleClosure1x2x1(
    arity: Int,
    target: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, target, owner, name, signature, flags), (Throwable) -> Any? {

    /**
     * The receiver is cast to Timber.Forest with no check, so binding any other target throws
     * ClassCastException on the first error.
     */
    override fun invoke(e: Throwable) {
        (receiver as Timber.Forest).e(e)
    }
}
