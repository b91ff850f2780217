/*
 * Customises the Cast mini controller fragment by binding this app's own views to the fragment's
 * UI media controller. onCreateView lets the base class build the view, then attaches binders in
 * turn: a loading spinner, the title, subtitle and image, the play and stop controls, and the live
 * progress display. It hides button_2 when the stored cast setting is Chromecast. Last, it
 * collapses one stray ProgressBar in the current-item container.
 */
package dk.soltanex.chromecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment
import unnamed.CastSettings
import unnamed.ChromecastInfoBinder
import unnamed.ChromecastProgressController
import unnamed.ServerClock
import unnamed.TimeProvider
import unnamed.ControlsBinder
import unnamed.MiniViewModel
import unnamed.PlayPauseAction
import unnamed.PlaybackService
import unnamed.ProgressListener
import unnamed.SettingsStore
import com.google.android.gms.common.internal.Preconditions
import yiuo.mobile.tv.R

class PlayMiniController : MiniControllerFragment() {
    private val miniViewModel: MiniViewModel by viewModel()
    private val playbackService: PlaybackService by inject()

    override fun onCreateView(layoutInflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // The base view supplies every id looked up below; uiMediaController can be null, and then
        // each ?. binding is skipped.
        val view = super.onCreateView(layoutInflater, group, bundle)
        miniViewModel.setupCaptioning()


        var playlistImage = view.findViewById<ImageView>(R.id.iconView_mini)
        val imageLoadingView = view.findViewById<ProgressBar>(R.id.loadingPlayPauseView)

        // get resolves SettingsStore from Koin on each call, so the current state is read when the
        // view is created.
        if (get<SettingsStore>().state == CastSettings.State.Chromecast) {
            view.findViewById<AppCompatImageView>(R.id.button_2)?.visibility = View.GONE
        }

        this.uiMediaController?.let { controller ->
            Preconditions.checkMainThread("Must be called from the main thread.")
            controller.bindViewToUIController(
                imageLoadingView,
                ProgressListener(imageLoadingView)
            )
        }
        // The !! assertions throw at view creation if the layout lacks any of these views.
        val chromecastInfoBinder = ChromecastInfoBinder(
            view.findViewById<TextView>(R.id.title_view)!!,
            view.findViewById<TextView>(R.id.subtitle_view)!!,
            playlistImage!!
        )

        this.uiMediaController?.bindViewToUIController(playlistImage, chromecastInfoBinder)
        val playButton = view.findViewById<ImageView>(R.id.button_1)
        val stopButton = view.findViewById<ImageView>(R.id.stopPlaybackButton)
        val liveProgressBar = view.findViewById<ProgressBar>(R.id.liveProgressBar)
        // The binder receives the injected playback service and a PlayPauseAction bound to this
        // fragment.
        val controlsBinder = ControlsBinder(
            liveProgressBar!!,
            playButton!!,
            stopButton!!,
            playbackService,
            PlayPauseAction(this)
        )
        // The same liveProgressBar is bound twice, once to the controls binder and once to the
        // progress controller below, so both get the controller's updates.
        this.uiMediaController?.bindViewToUIController(liveProgressBar, controlsBinder)
        // The bar shows the programme's progress on the cast device (for a live channel: how far into it).
        this.uiMediaController?.bindViewToUIController(liveProgressBar, ChromecastProgressController(
            liveProgressBar, view.findViewById(R.id.seekView), view.findViewById(R.id.liveView), ServerClock, TimeProvider))

        // Finds the first ProgressBar child whose id is none of the three known bars and sizes it
        // 0x0. For children [progressBar, X, liveProgressBar], only X is collapsed. If no such
        // child exists, the view is returned unchanged.
        val layout = view.findViewById<RelativeLayout>(R.id.container_current)
        val childCount = layout.childCount
        for (index in 0 until childCount) {
            val childAt = layout.getChildAt(index)
            if (childAt is ProgressBar) {
                val progressBar = childAt as ProgressBar
                if (progressBar.id != R.id.progressBar
                    && progressBar.id != R.id.liveProgressBar
                    && progressBar.id != R.id.loadingPlayPauseView
                ) {
                    // The cast holds because the bar is a direct child of a RelativeLayout.
                    val layoutParams = progressBar.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = 0
                    layoutParams.height = 0
                    // Returning here collapses at most one unknown bar.
                    return view
                }
            }
        }
        return view
    }
}
