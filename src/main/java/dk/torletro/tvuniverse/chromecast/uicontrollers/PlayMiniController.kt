/*
 * Builds the cast mini controller view: it takes the view inflated by the bbk superclass, starts
 * the view model listening, then wires the icon, title, subtitle, progress bars and buttons into a
 * TitleBinding and a ControlsBinding that are handed to a(). If the superclass yields no view, a
 * bare placeholder View is returned and no listener or binding is set up. On mobile resources
 * button_2 is hidden, and one extra progress bar inside container_current is collapsed to zero
 * size. registerListener runs on every successful view creation.
 */
package dk.torletro.tvuniverse.chromecast.uicontrollers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import dk.torletro.tvuniverse.TVUniverseApplication

import unnamed.ControlsBinding
import unnamed.TitleBinding
import unnamed.bbk
import unnamed.emptyParameters
import unnamed.lazyViewModel

import yiuo.mobile.tv.R

class PlayMiniController : bbk() {
    private val logTag = PlayMiniController::class.java.simpleName
    private val viewModel: PlayMiniControllerViewModel by lazyViewModel(PlayMiniControllerViewModel::class, emptyParameters())

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        /* super.onCreateView may return null */
        var view: View? = super.onCreateView(layoutInflater, container, savedInstanceState)
        if (view == null) {
            // The fallback keeps the non-null return type; the placeholder is built from the
            // application context, not the fragment's, and has no children to bind.
            return View(TVUniverseApplication.getContext())
        }

        viewModel.registerListener()

        // The same icon view is used both as the key passed to a() and inside TitleBinding.
        val icon = view.findViewById<ImageView>(R.id.iconView)
        val loadingIndicator = view.findViewById<ProgressBar>(R.id.loadingPlayPauseView)

        // hide button_2 on mobile
        if (resources.getBoolean(R.bool.mobile)) {
            view.findViewById<AppCompatImageView>(R.id.button_2)?.visibility = View.GONE
        }

        a().d(loadingIndicator)

        // add the other view bindings
        val titleBinding = TitleBinding(
                view.findViewById<TextView>(R.id.title_view),
                view.findViewById<TextView>(R.id.subtitle_view),
                icon
        )
        a().a(icon, titleBinding)

        val liveProgressBar = view.findViewById<ProgressBar>(R.id.liveProgressBar)
        val controlsBinding = ControlsBinding(
                liveProgressBar,
                view.findViewById<ImageView>(R.id.button_1),
                view.findViewById<ImageView>(R.id.stopPlaybackButton),
                view.findViewById<AppCompatImageView>(R.id.button_0)
        )
        a().a(liveProgressBar, controlsBinding)

        // shrink the first other progress bar in the container to zero size
        val parent = view.findViewById<RelativeLayout>(R.id.container_current)
        // The loop stops at the first ProgressBar whose id is none of the three bound bars, e.g.
        // children [progressBar, liveProgressBar, X, Y] shrink only X and leave Y alone; if no
        // such bar exists nothing changes.
        for (i in (0 until parent.childCount)) {
            val v = parent.getChildAt(i)

            if (v is ProgressBar) {
                val progressBar = v
                if (progressBar.id != R.id.progressBar
                        && progressBar.id != R.id.liveProgressBar
                        && progressBar.id != R.id.loadingPlayPauseView) {
                    // The cast assumes the bar is a direct child of the RelativeLayout, which the
                    // loop over parent's own children guarantees.
                    val lp = progressBar.layoutParams as RelativeLayout.LayoutParams
                    lp.width = 0
                    lp.height = 0
                    break
                }
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
