/*
 * Fragment that loops a raw-resource video behind its layout and calls dismissKeyboard after
 * keyboard visibility events. One ExoPlayer is built in onCreate and released in onDestroy. Each
 * view lifetime binds the player, subscribes to keyboard events and prepares the video, and
 * onDestroyView undoes this by unbinding, clearing subscriptions and stopping. The resource id
 * comes from the VIDEO_RES_KEY argument.
 */
package unnamed

import androidx.databinding.DataBindingUtil

import io.reactivex.disposables.CompositeDisposable

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import dk.torletro.base.utils.KeyboardVisibilityObserver
import timber.log.Timber
import java.util.concurrent.TimeUnit

class VideoBackgroundFragment : Fragment() {

    private var binding: LoginFragmentVideoBackgroundBinding? = null
    private lateinit var player: ExoPlayer
    private val delayMillis = 500L

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player lives as long as the fragment: a view recreated without a new onCreate
        // prepares the player that onDestroyView stopped.
        player = ExoPlayer.Builder(requireContext())
            .setTrackSelector(DefaultTrackSelector(requireContext()))
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            yiuo.mobile.tv.R.layout.login_fragment_video_background,
            container,
            false,
            null
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the CompositeDisposable able to accept the next view's
        // subscriptions.
        disposables.clear()
        // Unbinding before dropping the binding leaves the old player view without a reference to
        // the player.
        binding?.playerView?.player = null
        binding = null
        player.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.overlay?.alpha = 0f

        // Each visibility event reaches dismissKeyboard 500 ms later; errors are only logged.
        KeyboardVisibilityObserver(requireActivity())
            .dismissedOrVisible()
            .delay(delayMillis, TimeUnit.MILLISECONDS)
            .subscribe({
                dismissKeyboard()
            }, {
                Timber.e(it)
            }).also {
                disposables.add(it)
            }
        binding?.playerView?.player = player

        try {
            // Missing arguments make requireNotNull throw, and the catch below only logs it.
            val videoRes = requireNotNull(arguments).getInt(VIDEO_RES_KEY)
            // The URI path holds the numeric resource id, which RawResourceDataSource resolves
            // when opened.
            val uri = Uri.Builder().scheme("android.resource").path(videoRes.toString()).build()
            val dataSource = RawResourceDataSource(requireContext())
            dataSource.open(DataSpec(uri))
            val videoUri = dataSource.uri
            if (videoUri != null) {
                // The factory returns the already-opened data source rather than creating a new
                // one.
                val mediaSource = ProgressiveMediaSource.Factory { dataSource }
                    .createMediaSource(MediaItem.fromUri(videoUri))
                // REPEAT_MODE_ONE loops the single item, and playWhenReady starts playback once
                // preparation completes.
                player.repeatMode = Player.REPEAT_MODE_ONE
                player.playWhenReady = true
                player.setMediaSource(mediaSource)
                player.prepare()
            }
        } catch (e: Exception) {
            // Any loading failure is logged at debug level and the fragment carries on without the
            // video.
            Timber.d(IllegalStateException("Failed to play background login video: $e"))
        }
    }
}

private const val VIDEO_RES_KEY = "VIDEO_RES_KEY"
