/*
 * Wraps each value in a ProvidedValue and flags whether that value is null.
 */
package unnamed

import androidx.compose.runtime.h

internal class MutableStateFactory<T>(policy: ComposeNodeFactory) : h<T>(policy) {
    override fun b(value: T): ProvidedValue<T> {
        return ProvidedValue(this, value, value == null, null, false)
    }
}
