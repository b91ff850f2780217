/*
 * Hosts the playback screen for one PlayerArguments value, read from the arguments bundle under
 * PlayerArguments' class name. onAttach must run first: it picks the TnPlayerViewModel by a Koin
 * qualifier built from the controls type's class and sets the lateinit view models that later
 * callbacks use. onCreate registers or selects the asset on the player wrapper and sets fullscreen
 * by orientation. onViewCreated sets up the toolbar, the child fragments, the track menu and the
 * observers; error events, playback events and leaving fullscreen all finish the host activity.
 * playMedia and playLiveTv build fresh arguments and pass them to PlayerActivity.openPlayer.
 */
package dk.soltanex.player

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment

import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.binge.ui.BingeFragment
import dk.soltanex.media.info.EitherMediaAsset
import dk.soltanex.player.tracks.data.PlayerTrackItem
import dk.soltanex.player.tracks.ui.AudioTracksFragment
import dk.soltanex.player.tracks.ui.SubtitleTracksFragment
import dk.torletro.play.controls.PlaybackControlsFragment
import dk.torletro.play.controls.PlayerControlsType

import kotlinx.parcelize.Parcelize

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import unnamed.MediaPosition.ContentType
import unnamed.DialogAlertFragment
import androidx.core.os.bundleOf
import unnamed.BingeViewModel
import unnamed.DialogAlertManager
import unnamed.Event
import unnamed.FragmentEventHandler
import unnamed.FragmentPlayerBinding
import unnamed.MediaPosition
import unnamed.PlaybackControlsFactory
import unnamed.PlaybackTracksHolder
import unnamed.PlayerFlowProvider
import unnamed.PlayerSettings
import unnamed.TnMediaInfoService
import unnamed.TnPlayerViewModel
import unnamed.enterFullscreen
import unnamed.exitFullscreen

import yiuo.mobile.tv.R

class PlayerFragment : Fragment(), PlayerFlowProvider, DialogInterface.OnDismissListener {

    private val mediaInfoService: TnMediaInfoService by inject()
    private val playerSettings: PlayerSettings by inject()
    private val playbackSource: PlaybackTracksHolder by inject()
    private val controlsFactory: PlaybackControlsFactory by inject()
    private lateinit var binding: FragmentPlayerBinding
    /**
     * Set only in onAttach; reading it earlier throws UninitializedPropertyAccessException, which
     * eventHandler guards against and createFlow does not.
     */
    private lateinit var viewModel: TnPlayerViewModel<*>
    private lateinit var playerViewModel: unnamed.PlayerViewModel<*>

    /** Where the host activity sends the screen's end. */
    internal val eventHandler: TnPlayerViewModel<*>? get() = if (::viewModel.isInitialized) viewModel else null

    private var dialogHost: DialogAlertFragment? = null

    /**
     * Parcelable so it can sit in a Bundle; every writer and reader in these files uses the
     * class's fully qualified name as the key.
     */
    @Parcelize
    data class PlayerArguments(val playerControlsType: PlayerControlsType, val enabledPlayerToolbar: Boolean) : Parcelable

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A bundle without the arguments makes the fragment fail here with IllegalStateException.
        val arguments = requireArguments().getParcelable<PlayerArguments>(PlayerArguments::class.java.name)
            ?: error("Arguments bundle does not contain screen arguments, key: " + PlayerArguments::class.java.name)
        val playerControlsType = arguments.playerControlsType
        val mediaAsset = playerControlsType.mediaAsset
        // The qualifier is the nested class's simple name, e.g. "LiveTv" for
        // PlayerControlsType.LiveTv and "Default" for PlayerControlsType.Default; the asset is
        // passed as the view model's parameter.
        viewModel = getViewModel<TnPlayerViewModel<*>>(
            qualifier = named(playerControlsType::class.java.simpleName),
            parameters = { parametersOf(mediaAsset) }
        )
        playerViewModel = getViewModel<unnamed.PlayerViewModel<*>>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val playerArguments = requireArguments().getParcelable<PlayerArguments>(PlayerArguments::class.java.name)
            ?: error("Arguments bundle does not contain screen arguments, key: " + PlayerArguments::class.java.name)
        val controlsType = playerArguments.playerControlsType
        // True only for live TV arguments whose startOver flag is set; every other controls type
        // resets it to false.
        viewModel.startOver = controlsType is PlayerControlsType.LiveTv && controlsType.startOver

        // Non-live assets and muted live assets are added as listeners, while an unmuted live
        // asset is selected; a null playerWrapper skips both, and the selection is cleared right
        // after either way.
        if (controlsType !is PlayerControlsType.LiveTv || controlsType.muted) {
            viewModel.playerWrapper?.addListener(controlsType.mediaAsset)
        } else {
            viewModel.playerWrapper?.selectAsset(controlsType.mediaAsset)
        }
        viewModel.playerWrapper?.clearSelection()


        // Portrait leaves fullscreen; any other orientation enters it. Leaving fullscreen later
        // then ends the screen through onDismiss(null), which is observed on the fragment's own
        // lifecycle, not the view's.
        val orientation = requireContext().resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullscreen()
        } else {
            enterFullscreen()
            viewModel.controlsState.fullscreenEvents.observe(this) { isFullscreen ->
                if (!isFullscreen) {
                    onDismiss(null)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlayerBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume in portrait; a landscape fullscreen entered in onCreate is kept.
        if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullscreen()
        }

        if (dialogHost != null) {
            // Only the manager's lateinit instance is checked here.
            DialogAlertManager.instance
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val playerArguments = (arguments ?: error("Missing expected arguments"))
            .getParcelable<PlayerArguments>(PlayerArguments::class.java.name)
            ?: error("Arguments bundle does not contain screen arguments, key: " + PlayerArguments::class.java.name)

        // The toolbar becomes the activity's support action bar only when the arguments ask for
        // it, so showBack and its fullscreen observer are set up only in that case.
        if (playerArguments.enabledPlayerToolbar) {
            binding.toolbar.run {
                val activity = requireActivity()
                val toolbar = this
                val isPortrait = requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

                (activity as AppCompatActivity).run {
                    // Converts 16 dp to pixels with the system display density, e.g. density 2.75
                    // gives 44.0 and so 44 px.
                    val titleMarginPx = (16.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
                    with(toolbar) {
                        setTitleMarginStart(titleMarginPx)
                        setSupportActionBar(toolbar)
                    }
                    supportActionBar?.let { showBack(it, isPortrait) }
                }
            }
        }

        // Any result under "ActiveDevicesResult" from the parent fragment manager clears the view
        // model, bound to the view's lifecycle.
        parentFragmentManager.setFragmentResultListener(
            "ActiveDevicesResult",
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.clear(null)
        }

        // On a fresh start the view model is cleared after the error observer is in place; after a
        // restore, only the observer is added again.
        if (savedInstanceState == null) {
            viewModel.errorEvents.observe(viewLifecycleOwner) {
                requireActivity().finish()
            }
            viewModel.clear(null)
        } else {
            viewModel.errorEvents.observe(viewLifecycleOwner) {
                requireActivity().finish()
            }
        }

        // An episode's player shows the binge view (the next episode) over the stream.
        val asset = playerArguments.playerControlsType.mediaAsset
        // Added only on a fresh start, since the child fragment manager restores its fragments
        // after recreation.
        if (savedInstanceState == null && asset is EitherMediaAsset.TorletroMediaAsset.Episode) {
            childFragmentManager.beginTransaction().replace(
                R.id.bingeViewContainer,
                BingeFragment().apply { arguments = bundleOf(BingeViewModel.ASSET_ID to asset.assetId) },
                BingeFragment::class.java.simpleName
            ).commit()
        }

        // The controls for the controls type sit in controlsContainer, in place of
        // the player view's own controller; the content panel (the asset's info: a channel's name
        // and logo) in contentContainer, as FragmentEventHandler places them.
        val controls = controlsFactory.createFragment(playerArguments.playerControlsType)
        // The player view's built-in controller is used only when the factory returns no controls
        // fragment.
        binding.playerView.useController = controls == null
        if (savedInstanceState == null && controls != null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.controlsContainer, controls, PlaybackControlsFragment::class.java.simpleName)
                .replace(R.id.contentContainer, unnamed.ContentFragment(), unnamed.ContentFragment::class.java.simpleName)
                .commit()
        }

        // Any playback event from the controls state finishes the host activity.
        viewModel.controlsState.playbackEvents.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
        viewModel.playerState?.bufferedPosition?.observe(viewLifecycleOwner) {
        }
        viewModel.playerState?.bufferedPercentageAsLiveData?.observe(viewLifecycleOwner) {
        }
        viewModel.playerState?.bufferedPercentageAsLongAsLiveData?.observe(viewLifecycleOwner) {
        }
        viewModel.castEvents.observe(viewLifecycleOwner) {
        }
        // Tied to the view lifecycle, so the provider is removed with the view; each handled item
        // returns true to consume the selection.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.player_audio_tracks -> true.also { showTracks(audio = true) }
                R.id.player_subtitle_tracks -> true.also { showTracks(audio = false) }
                else -> false
            }
        }, viewLifecycleOwner)
        // The player view shows the playing stream with its controls (play/pause, seeking).
        viewModel.streamUrl.observe(viewLifecycleOwner) {
            // Each new stream URL rebinds the view to the view model's current player.
            binding.playerView.player = viewModel.player
        }
        // A device limit opens the sheet of the active devices (its result clears the view model,
        // above); a stream limit's message is shown over the player, and closing it ends the screen
        // (onDismiss).
        // A device limit is checked by the player's PlayerViewModel (the Play API's device list, or
        // the device registered again); its effects and the stream limit's go through the
        // navigation handler (FragmentEventHandler).
        viewModel.deviceStatus.observe(viewLifecycleOwner) { event ->
            when (val status = event.take()) {
                is DeviceStatus.ErrorMaxDevices -> playerViewModel.handleDeviceList(unnamed.DeviceListResponse(status.message, status.devices.map {
                    // Converts the last-used time from epoch milliseconds to an ISO-8601 string,
                    // e.g. 0 becomes "1970-01-01T00:00:00Z".
                    dk.soltanex.common.drm.PlayApiDevice(it.deviceName, it.deviceId, java.time.Instant.ofEpochMilli(it.deviceLastUsed).toString(), it.isPrimary)
                }))
                is DeviceStatus.GenericError -> FragmentEventHandler(2, this).invoke(Event(unnamed.PlayerViewModel.UiEffect.ShowDeviceError(status.message)))
                else -> Unit
            }
        }
        // Every effect other than Dismiss is handed to FragmentEventHandler with this fragment.
        playerViewModel.deviceListState.observe(viewLifecycleOwner) { event ->
            // Dismiss closes the device list, if it is open.
            if (event.value is unnamed.PlayerViewModel.UiEffect.Dismiss) {
                (parentFragmentManager.findFragmentByTag("ActiveDeviceListFragment") as? androidx.fragment.app.DialogFragment)?.dismiss()
            } else {
                FragmentEventHandler(2, this).invoke(event)
            }
        }
    }

    /**
     * Opens the dialog of the stream's audio or subtitle tracks (the player menu's items), with
     * the tracks that play now.
     */
    private fun showTracks(audio: Boolean) {
        // A null LiveData value yields an empty list, and items that are not PlayerTrackItem are
        // dropped; an ArrayList is needed for putParcelableArrayList.
        val tracks = ArrayList((if (audio) playbackSource.audioTracks else playbackSource.subtitleTracks).value.orEmpty().filterIsInstance<PlayerTrackItem>())
        val dialog = if (audio) AudioTracksFragment() else SubtitleTracksFragment()
        // The key depends on the dialog, "audio_tracks" for audio and "subtitle_tracks" for
        // subtitles.
        dialog.arguments = Bundle().apply { putParcelableArrayList(if (audio) "audio_tracks" else "subtitle_tracks", tracks) }
        dialog.show(childFragmentManager, dialog::class.java.name)
    }

    override fun onDestroyView() {
        // Detaches the player before the view goes, so the view stops holding it once its
        // lifecycle ends.
        binding.playerView.player = null
        super.onDestroyView()
    }

    /**
     * Returns the same view model that eventHandler exposes, but without the initialization check.
     */
    override fun createFlow(): TnPlayerViewModel<*> = viewModel

    private fun showBack(actionBar: ActionBar, portrait: Boolean) {
        actionBar.run {
            setHomeAsUpIndicator(R.drawable.ic_close)
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }
        // The toolbar hides only in fullscreen when the view was created in a non-portrait
        // orientation; portrait is read once, when the view is made.
        viewModel.controlsState.fullscreenEvents.observe(viewLifecycleOwner) { isFullscreen ->
            binding.toolbar.visibility = if (isFullscreen && !portrait) View.GONE else View.VISIBLE
        }
    }

    /**
     * Any dismissed dialog ends the screen; the fullscreen observer in onCreate calls it with
     * null.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        requireActivity().finish()
    }

    /**
     * Selects the asset on the player wrapper; nothing happens when the wrapper is null.
     */
    fun bindAsset(asset: EitherMediaAsset.TorletroMediaAsset) {
        viewModel.playerWrapper?.selectAsset(asset)

        viewModel.playerWrapper?.assetId?.observe(viewLifecycleOwner) {
        }
        viewModel.playerWrapper?.duration?.observe(viewLifecycleOwner) {
        }
    }

    fun playMedia(
        mediaPosition: MediaPosition
    ) {
        // Throws ClassCastException if the host activity is not a PlayerActivity.
        val playerActivity = requireActivity() as PlayerActivity
        // Archive positions become Archive assets and Episode positions become Episode assets,
        // both marked available and played automatically.
        val mediaAsset = when (mediaPosition.contentType) {
            ContentType.Archive -> EitherMediaAsset.TorletroMediaAsset.Archive(
                assetId = mediaPosition.assetId,
                isAvailable = true
            )
            ContentType.Episode -> EitherMediaAsset.TorletroMediaAsset.Episode(
                assetId = mediaPosition.assetId,
                isAvailable = true
            )
        }
        val playerControlsType = PlayerControlsType.Default(
            mediaAsset = mediaAsset,
            autoPlay = true
        )
        val playerArgument = PlayerArguments(
            playerControlsType = playerControlsType,
            enabledPlayerToolbar = true
        )

        val bundle = Bundle().apply {
            putParcelable(PlayerArguments::class.java.name, playerArgument)
        }
        playerActivity.openPlayer(bundle)
    }

    fun playLiveTv(
        channelId: String,
        fromStartChosen: Boolean,
        shouldAddListener: Boolean
    ) {
        val playerActivity = requireActivity() as PlayerActivity
        val mediaAsset = EitherMediaAsset.TorletroMediaAsset.LiveTv(
            assetId = channelId,
            isAvailable = true
        )
        // autoPlay follows shouldAddListener, audio is never muted, and the channel id doubles as
        // the asset id.
        val playerControlsType = PlayerControlsType.LiveTv(
            mediaAsset = mediaAsset,
            autoPlay = shouldAddListener,
            muted = false,
            startOver = fromStartChosen,
            channelId = channelId
        )
        val playerArgument = PlayerArguments(
            playerControlsType = playerControlsType,
            enabledPlayerToolbar = true
        )

        val bundle = Bundle().apply {
            putParcelable(PlayerArguments::class.java.name, playerArgument)
        }
        playerActivity.openPlayer(bundle)
    }
}
