/*
 * A two-argument function whose behaviour is picked by the constructor used. Kind 0 wraps another
 * function and checks that each item in the list it returns can be saved by the SaverScope, then
 * returns an ArrayList of the items. Kind 1 reads a UIEvent from the Bundle and posts it to the
 * fragment.
 */
package unnamed

import android.os.Bundle
import dk.torletro.synopsis.SynopsisFragment
import dk.torletro.synopsis.ui.UIEvent

class ConvertingFunction2<in F1, in F2, out SR, out R> private constructor(
    val kind: Int,
    val source: Any
) : KoinFunction2<F1, F2, R> {
    constructor(source: KoinFunction2<F1, F2, SR>) : this(0x0, source)
    constructor(source: SynopsisFragment) : this(0x1, source)

    override fun invoke(p1: F1, p2: F2): R {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            0 -> {
                p1 as SaverScope
                val result = (source as KoinFunction2<SaverScope, F2, List<SR?>>).invoke(p1, p2)
                // An item that is non-null and cannot be saved throws IllegalArgumentException,
                // which names its index.
                result.forEachIndexed { index, item ->
                    require(item == null || p1.canBeSaved(item)) { "item at index $index can't be saved: $item" }
                }
                // An empty result becomes null instead of an empty list.
                if (result.isNotEmpty()) ArrayList(result) else null
            }

            else -> {
                source as SynopsisFragment
                p1 as String
                val v: Bundle = p2 as Bundle
                val result = v.get("RESULT_KEY_MORE_ACTIONS")
                source.postWhenStarted(result as UIEvent)
                Unit
            }
        } as R
    }
}
