/*
 * Built-ins object backed by a lock-based storage manager, calling initialize(false) on
 * construction; the companion exposes a lazily created shared instance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class DefaultBuiltIns(@Suppress("UNUSED_PARAMETER") ignored: Int) :
    BuiltInsBase(LockBasedStorageManager("DefaultBuiltIns")) {

    constructor() : this(0)

    init {
        initialize(false)
    }

    companion object {

        @JvmField
        val lazyInstance = lazy(BuiltInsInitializer)

    }

}
