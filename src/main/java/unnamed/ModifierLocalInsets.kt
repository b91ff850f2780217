/*
 * Provides window insets under a modifier-local key by combining its own insets with those
 * inherited under the same key. Until provide runs, value holds the starting Insets(0, 0, 0, 0).
 * After that, value reads the combined result from mutable state, so readers see each update.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ModifierLocalInsets : ModifierLocalConsumer, ModifierLocalProvider<WindowInsets> {

    override val key: ProvidableLocalKey<WindowInsets>
        get() = WindowInsetsPaddingKt.a_4

    val insetsState: MutableState<WindowInsets> =
        mutableStateOf(Insets(0, 0, 0, 0))

    override val value: WindowInsets
        get() = insetsState.value


    var ownInsets: WindowInsets? = null

    constructor()

    constructor(insets: WindowInsets) : this() {
        ownInsets = insets
    }

    override fun provide(scope: ModifierLocalReadScope) {
        val inheritedInsets = scope.getCurrent(WindowInsetsPaddingKt.a_4)
        val insets = CombinedInsets(ownInsets, inheritedInsets)

        insetsState.value = insets
    }

    /**
     * Equality and hashCode use only ownInsets, so two instances with equal own insets match
     * whatever combined state they hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierLocalInsets) return false

        return other.ownInsets == ownInsets
    }

    override fun hashCode(): Int {
        return ownInsets?.hashCode() ?: 0
    }

}
