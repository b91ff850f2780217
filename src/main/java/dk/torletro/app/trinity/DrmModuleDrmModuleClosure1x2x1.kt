package dk.torletro.app.trinity

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.Logger2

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
     * The receiver is cast to Logger2 with no check, so binding any other target throws
     * ClassCastException on the first error.
     */
    override fun invoke(e: Throwable) {
        (receiver as Logger2).e(e)
    }
}
