/*
 * Checks that layouts inflated through DataBindingUtil resolve to their generated binding classes,
 * with the named views bound as fields. inflate passes no parent and false for attach, so the
 * views stay detached. The second test sets a ControlAction and forces executePendingBindings,
 * since binding expressions otherwise wait for a frame, then reads the texts back.
 */
package dk.soltanex.ui

import android.app.Application
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.FragmentContentInfoBindingImpl
import unnamed.ControlAction
import unnamed.ItemDeviceBinding
import unnamed.LayoutOfflineRetryBinding
import unnamed.ListItemBinding
import unnamed.NpvrQuotaBinding
import unnamed.PlayerOverlayBinding
import unnamed.PromoViewerBinding
import unnamed.RoundPageLinksRowBinding
import unnamed.YesNoDialogFragmentBinding
import yiuo.mobile.tv.R

/**
 * The app's binder mapper reaches the mappers of the modules that the built ones name (soltanex/ui,
 * device_limitation_ui, synopsis, play, navigation): their layouts inflate to their bindings with the views mapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BinderMappersTest {
    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext<Application>())

    private fun inflate(layout: Int): ViewDataBinding = DataBindingUtil.inflate(inflater, layout, null, false)

    @Test
    fun modulesLayoutsBindThroughTheirMappers() {
        assertTrue(inflate(R.layout.yes_no_dialog_fragment) is YesNoDialogFragmentBinding)
        assertNotNull((inflate(R.layout.layout_offline_retry) as LayoutOfflineRetryBinding).text)
        assertNotNull((inflate(R.layout.item_device) as ItemDeviceBinding).divider)
        // This layout's binding class name differs from the layout name; the cast throws
        // ClassCastException if the mapper returns another type.
        assertNotNull((inflate(R.layout.item_cta_action) as ListItemBinding).divider)
        // The cast targets the Impl class, so the exact generated implementation is checked.
        assertNotNull((inflate(R.layout.fragment_content_info) as FragmentContentInfoBindingImpl).title)
        assertNotNull((inflate(R.layout.fragment_playback) as PlayerOverlayBinding).titleText)
    }

    @Test
    fun yesNoDialogBindsItsActionOnExecutePendingBindings() {
        val binding = inflate(R.layout.yes_no_dialog_fragment) as YesNoDialogFragmentBinding
        // Distinct strings show which argument reached which view: the second is the title, the
        // third the yes label.
        binding.action = ControlAction("Message", "Title", "Yes", "No", {}, {})
        binding.executePendingBindings()
        assertEquals("Title", binding.titleView.text.toString())
        assertEquals("Yes", binding.yesButton.text.toString())
    }

    @Test
    fun navigationLayoutsBindThroughTheAppModulesMapper() {
        assertNotNull((inflate(R.layout.content_presenter_npvr_quota) as NpvrQuotaBinding).progressBar)
        assertNotNull((inflate(R.layout.content_presenter_promo_viewer) as PromoViewerBinding).dotIndicator)
        assertNotNull((inflate(R.layout.content_presenter_round_pagelinks_row) as RoundPageLinksRowBinding).recyclerView)
    }
}
