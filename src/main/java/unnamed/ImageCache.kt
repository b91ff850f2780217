/*
 * Caches vector images per theme and resource id. Each entry is held only weakly, so the garbage
 * collector may clear it, and a lookup can find a key whose reference returns null.
 */
package unnamed

import android.content.res.Resources
import java.lang.ref.WeakReference

internal class ImageCache {
    val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()

    internal class Key(val theme: Resources.Theme, val id: Int) {
        override fun equals(other: Any?) =
            other is Key && this.theme == other.theme && this.id == other.id

        override fun hashCode(): Int {
            // The hash is the theme hash times 31 plus the id. A theme hashing to 10 with id 7
            // gives 317, which is consistent with equals on both fields.
            return theme.hashCode().times(31).plus(id)
        }

        override fun toString(): String {
            return "Key(theme=$theme, id=$id)"
        }

    }

    internal class ImageVectorEntry(
        val imageVector: VectorImageSpec, val configFlags: Int
    ) {
        override fun equals(other: Any?) =
            other is ImageVectorEntry && imageVector == other.imageVector && configFlags == other.configFlags

        override fun hashCode(): Int {
            return imageVector.hashCode().times(31).plus(configFlags)
        }

        override fun toString(): String {
            return "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
        }
    }
}
