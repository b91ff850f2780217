/*
 * Builds the mobile synopsis screen. SynopsisView instances and themed contexts are wrapped in
 * SynopsisTheme, horizontal rows use a left-to-right RecyclerView holder, and the fragment's
 * activity gets the mobile base theme. The factory passes itself into each view as its modal
 * factory.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.SynopsisFragment
import dk.torletro.synopsis.ui.core.platform.PlatformType
import yiuo.mobile.tv.R

class MobileSynopsisFactory : SynopsisFactory {
    val platformType: PlatformType = PlatformType.MOBILE

    init {
        // The lazy value is created but never read
        lazy(ViewFactoryInitializer(0))
    }

    fun createHorizontalRowView(context: Context): HorizontalRowHolder {
        val view = RecyclerView(context)
        // Passing false for reverseLayout lays items out from the start edge.
        view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        return HorizontalRowHolder(view)
    }

    override fun createView(context: Context): SynopsisView {
        // Extras exist only when the context is an Activity with an intent; any other context
        // yields a toolbar height of 0.
        val extras = (context as? Activity)?.intent?.extras

        // The view gets a SynopsisTheme-wrapped context, while the Activity check and extras use
        // the unwrapped one.
        return SynopsisView(
            context = ThemedContextWrapper(context, R.style.SynopsisTheme),
            modalSynopsisFactory = this,
            toolbarHeight = if (context is Activity && extras != null)
                extras.getFloat("TOP_BAR_HEIGHT")
            else 0f
        )
    }

    override fun createThemedContext(context: Context): ThemedContextWrapper {
        return ThemedContextWrapper(context, R.style.SynopsisTheme)
    }

    override fun applyTheme(fragment: SynopsisFragment) {
        // Does nothing when the fragment is not attached to an activity.
        fragment.activity?.setTheme(R.style.Theme_Base_Mobile)
    }
}
