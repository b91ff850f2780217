/*
 * Helpers that write a Composer's remembered slot only when a key changed or the slot is still
 * empty, so later compositions reuse what was stored. The keyed variants store a KeyedBlock
 * wrapping the given block. The coroutine variants store a LaunchedEffectImpl built from the
 * composer's apply coroutine context. The last helper builds a RememberedCoroutineScope without
 * remembering anything.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffectImpl
import androidx.compose.runtime.RememberedCoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

@PublishedApi
internal val placeholderInstance = RememberPlaceholder()

// Stores a new KeyedBlock when the key changed or nothing is remembered yet
fun rememberKeyed(
    key: Any?,
    block: (RememberPlaceholder) -> Any?,
    composer: Composer
) {
    val invalid = composer.changed(key)
    if (invalid || composer.rememberedValue() === Composer.Empty) {
        composer.updateRememberedValue(KeyedBlock(block))
    }
}

fun rememberKeyedPair(
    key1: Any?,
    key2: Any?,
    block: (RememberPlaceholder) -> Any?,
    composer: Composer
) {
    // The non-short-circuit or runs both changed calls, so each key is compared and recorded on
    // every pass even when the first one already differs.
    val invalid = composer.changed(key1) or composer.changed(key2)
    if (invalid || composer.rememberedValue() === Composer.Empty) {
        composer.updateRememberedValue(KeyedBlock(block))
    }
}

fun rememberKeyedArray(
    keys: Array<out Any?>,
    block: (RememberPlaceholder) -> Any?,
    composer: Composer
) {
    val keysCopy = keys.copyOf()
    var invalid = false
    for (key in keysCopy) {
        // Again or rather than ||, so every key's changed call runs in order, whatever earlier
        // keys returned.
        invalid = invalid or composer.changed(key)
    }
    if (invalid || composer.rememberedValue() === Composer.Empty) {
        composer.updateRememberedValue(KeyedBlock(block))
    }
}

fun rememberCoroutineScope(
    block: suspend CoroutineScope.() -> Unit,
    composer: Composer,
    key: Any?
) {
    val applyContext = composer.applyCoroutineContext
    val invalid = composer.changed(key)
    if (invalid || composer.rememberedValue() === Composer.Empty) {
        composer.updateRememberedValue(LaunchedEffectImpl(applyContext, block))
    }
}

fun rememberCoroutineScopeWithKeys(
    key1: Any?,
    key2: Any?,
    block: suspend CoroutineScope.() -> Unit,
    composer: Composer
) {
    val applyContext = composer.applyCoroutineContext
    val invalid = composer.changed(key1) or composer.changed(key2)
    if (invalid || composer.rememberedValue() === Composer.Empty) {
        composer.updateRememberedValue(LaunchedEffectImpl(applyContext, block))
    }
}

fun rememberCoroutineScopeWithContext(
    context: EmptyCoroutineContext,
    composer: Composer
): CoroutineScope {
    // Nothing is stored in the composer here, so each call returns a new scope.
    val applyContext = composer.applyCoroutineContext
    return RememberedCoroutineScope(applyContext, context)
}
