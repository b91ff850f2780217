/*
 * Builds the overlay's view from its arguments: the movie info, an existing Download and the
 * button's callback, each read back by key and possibly null. With a download, the view shows the
 * rounded progress and hides the start button. Without one, it hides the status and wires the
 * button to start the download, notify the callback and close the overlay.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import datamanager.models.MovieInfo
import dk.torletro.hlsoffline.DownloadService
import dk.torletro.hlsoffline.model.Download
import dk.torletro.tvuniverse.view.DownloadButton
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope
import yiuo.mobile.tv.R

/**
 * The older synopsis's download overlay (opened by its DownloadButton): the movie's title and, while
 * it is not downloaded yet, a button that starts its download (DownloadService) and tells the
 * button's callback; a download that is there shows its progress.
 */
class DownloadOverlayFragment : OverlayFragment() {
    /**
     * The Koin scope lives as long as this fragment.
     */
    override val scope: Scope by fragmentScope()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // These getSerializable and getParcelable signatures are deprecated from API 33, hence the
        // suppressions.
        @Suppress("DEPRECATION")
        val movie = args.getSerializable("movieinfo") as MovieInfo?
        @Suppress("DEPRECATION")
        val download = args.getParcelable<Download>("download")
        @Suppress("DEPRECATION")
        val callback = args.getSerializable("callback") as DownloadButton.DownloadCallBack?

        val view = inflater.inflate(R.layout.download_overlay, container, false)
        view.findViewById<TextView>(R.id.download_overlay_title).text = movie?.title
        val status = view.findViewById<TextView>(R.id.download_overlay_status)
        val start = view.findViewById<Button>(R.id.download_overlay_start)
        if (download != null) {
            status.text = getString(R.string.offline_download_progress, Math.round(download.downloadProgress))
            start.visibility = View.GONE
        } else {
            status.visibility = View.GONE
            // Only a movie makes the button clickable, and the movie!! below relies on that.
            start.isEnabled = movie != null
            start.setOnClickListener {
                DownloadService.startDownload(requireContext(), movie!!.id)
                callback?.onDownloadStarted()
                // Popping the back stack removes the overlay once the download has started.
                parentFragmentManager.popBackStack()
            }
        }
        return view
    }
}
