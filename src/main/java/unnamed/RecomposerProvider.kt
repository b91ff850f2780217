/*
 * Maps a View to its Recomposer; the companion exposes one shared ViewRecomposerFactory as
 * INSTANCE.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer

interface RecomposerProvider {
    fun getRecomposer(view: View): Recomposer

    companion object Holder {
        @JvmField
        val INSTANCE: ViewRecomposerFactory = ViewRecomposerFactory()
    }

}
