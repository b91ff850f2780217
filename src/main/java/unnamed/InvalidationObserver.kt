/*
 * Declares callbacks for value changes and being forgotten, and a check yielding an
 * InvalidationResult for a scope and value.
 */
package unnamed

import androidx.compose.runtime.InvalidationResult
import androidx.compose.runtime.RecomposeScopeImpl

/**
 * Observer for composition invalidations.
 */
interface InvalidationObserver {
    fun onValueChanged(value: Any)

    fun onForgotten()

    fun validate(
        composer: RecomposeScopeImpl,
        value: Any,
    ): InvalidationResult
}
