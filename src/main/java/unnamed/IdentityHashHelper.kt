/*
 * Marker and bundle saver exposed as two shared instances, whose companion gathers small static
 * helpers. These pack a float with two flags into a long, compare runtime classes, scale color
 * alpha, build a Unit state, resolve a themed color for a view and format identity hashes for
 * continuations.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation

@ClassTag
class IdentityHashHelper : Marker, BundleSaver {
    override fun saveTo(bundle: Bundle) {
        // Only the log level is queried; the result is not used
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    fun reportSubstitution(typeAlias: TypeAliasInfo, substitutedArgument: TypeProjectionInfo) {
    }

    companion object {
        @JvmField
        val instance = IdentityHashHelper()

        @JvmField
        val secondaryInstance = IdentityHashHelper()

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun packFloatAndFlags(f: Float, flag1: Boolean, flag2: Boolean): Long {
            var bits = 0L
            if (flag1) bits = bits or (1 shl 0).toLong()
            if (flag2) bits = bits or (1 shl 1).toLong()
            bits = bits and 0xFFFFFFFFL
            bits = bits or (f.toRawBits().toLong() shl 32)
            return bits
        }

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun isSameClass(receiver: Any, other: Any): Boolean {
            // Exact class match, so a subclass instance never equals its superclass here.
            return receiver.javaClass === other.javaClass
        }

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun alphaBlend(src: Int, alpha: Int): Int {
            // Integer division truncates: source alpha 200 with alpha 128 gives 25600 / 255 = 100.
            val newAlpha = Color.alpha(src) * alpha / 255
            return ColorMath.withAlpha(src, newAlpha)
        }

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun createStateFlow(): State<Unit> = mutableStateOf(Unit, StatePolicies.unitPolicy)

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun getContextualColor(
            styledAttr: Int,
            identifier: View
        ): Int {
            val context = identifier.context
            // canonicalName is null for anonymous and local classes, so the token can be null.
            val token = identifier.javaClass.canonicalName
            return AttributeResolver.resolve(context, styledAttr, token)
        }

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun identityHashString(origin: Any): String {
            return Integer.toHexString(System.identityHashCode(origin))
        }

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun scaleAlpha(f: Float, colorToUse: Int, color: Int): Int {
            // Alpha is rounded, not truncated: alpha 255 with f = 0.5 gives 128, and the result is
            // then passed with colorToUse to ColorMath.composite.
            val newAlpha = Math.round(Color.alpha(color) * f)
            return ColorMath.composite(ColorMath.withAlpha(color, newAlpha), colorToUse)
        }

        @JvmStatic
        fun Continuation<*>.continuationToString(): String =
            (this as? DescribedContinuation)?.toString()
                ?: runCatching { "$this@${identityHashString(this)}" }
                    .getOrElse { "${this.javaClass.name}@${identityHashString(this)}" }
    }
}
