/*
 * Connects a player session and its state store to LiveData the UI observes, and forwards player
 * and user events to tracking. The constructor subscribes on the main thread to two streams: store
 * states, handled by handleDeviceList, and session events, which drive loadingState.
 * handleDeviceList either posts a device-list UiEffect when the PlayApi flag is on, or starts a
 * DRM add-device call on the io scheduler. onPlayerEvent tracks a mapped event before passing the
 * raw one to the state holder, and onCleared releases the content source and detaches the
 * controller's observers.
 */
package unnamed

import androidx.lifecycle.Observer
import dk.soltanex.common.drm.Device
import dk.soltanex.common.drm.DrmClientRepository
import dk.soltanex.features.domain.CommonFeatureConfig
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.observers.LambdaObserver
import java.time.Instant

class PlayerViewModel<C : Releasable>(
  private val contentSource: C,
  private val playerStore: ErrorStateViewModel,
  private val sessionHandle: AssetMetadata?,
  private val playerStateHolder: PlayerStateHolder,
  private val drmRepository: DrmClientRepository,
  private val playbackSource: PlaybackTracksHolder,
  private val featureFlags: PlayerSettings?,
  private val playbackController: PlayerSession?,
  private val actionDispatcher: EventListener
) : DisposableViewModel() {

  /**
   * Each value is an Event wrapping the OpenActiveDeviceList or Dismiss effect built by
   * handleDeviceList.
   */
  val deviceListState = MutableLiveData<Event<UiEffect>>()
  val navigationEvents = MutableLiveData<PlaybackStateEvent.NavigationRequest>()
  val loadingState = MutableLiveData<Boolean>()

  init {
    val states = playerStateHolder.store.states
      .observeOn(AndroidSchedulers.mainThread())
    // The store emits DeviceListResponse values, and the method reference routes each one to
    // handleDeviceList.
    val stateObserver = LambdaObserver<DeviceListResponse>(
      ::handleDeviceList,
      Functions.ON_ERROR_MISSING,
      Functions.EMPTY_ACTION,
      StateSubscribeConsumer(2)
    )
    states.subscribe(stateObserver)
    disposables.add(stateObserver)

    // Kept apart from the view model's own disposables; the handler receives this container
    val eventDisposables = CompositeDisposable()
    val events = playerStateHolder.session.events
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(AndroidSchedulers.mainThread())
    val eventObserver = LambdaObserver(
      ::onSessionEvent,
      PlayerEventErrorHandler(),
      Functions.EMPTY_ACTION,
      StateSubscribeConsumer(4)
    )
    events.subscribe(eventObserver)
    eventDisposables.add(eventObserver)
  }

  /** The session's events: the player loads from an asset's load until it is prepared, ends or fails. */
  private fun onSessionEvent(event: PlayerSessionEvent) {
    when (event) {
      is PlayerSessionEvent.MediaAssetLoaded -> loadingState.value = true
      is PlayerSessionEvent.Prepared, is PlayerSessionEvent.Ended, is PlayerSessionEvent.ErrorEvent -> loadingState.value = false
      else -> kotlin.Unit
    }
  }

  override fun onCleared() {
    contentSource.release()
    sessionHandle?.resetState()
    // Without removing these observers, the two LiveData objects would keep referencing the
    // controller's observers after this view model is cleared.
    if (playbackController != null) {
      playbackController.disposables.dispose()
      val sessionState = playbackController.sessionState
      sessionState.primaryData.removeObserver(playbackController.primaryObserver)
      sessionState.secondaryData.removeObserver(playbackController.secondaryObserver)
    }
    super.onCleared()
  }

  fun subscribeToUnrecoverableErrors(
    owner: LifecycleOwner,
    onUnrecoverableErrorObserver: Observer<ErrorStateViewModel.PlaybackErrorMessage>
  ) {
    playerStore.unrecoverableError.observe(owner, onUnrecoverableErrorObserver)
  }

  fun handleDeviceList(state: DeviceListResponse?) {
    // A null featureFlags is treated like a disabled PlayApi flag and takes the add-device branch.
    if (featureFlags != null && featureFlags.isEnabled(CommonFeatureConfig.PlayApi)) {
      val devices = state?.devices
      // The response and its device list must both be non-null to open the list; otherwise the UI
      // gets Dismiss. A missing message becomes an empty string.
      val uiEffect = if (state != null && devices != null) {
        val message = state.message ?: ""
        val mappedDevices = devices.map { device ->
          Device(
            device.deviceName,
            device.deviceId,
            Instant.parse(
              device.deviceLastUsed
            ).toEpochMilli(),
            device.isPrimaryHome
          )
        }
        UiEffect.OpenActiveDeviceList(message, mappedDevices)
      } else {
        UiEffect.Dismiss
      }
      deviceListState.value = Event(uiEffect)
    } else {
      // The add-device request runs on the io scheduler, and its observer is kept in disposables
      // along with the state subscription.
      val addDevice = drmRepository.addDevice()
        .subscribeOn(Schedulers.io())
      val addDeviceObserver = ConsumerSingleObserver(
        AddDeviceSuccessHandler(1, this),
        AddDeviceErrorHandler(3, this)
      )
      addDevice.subscribe(addDeviceObserver)
      disposables.add(addDeviceObserver)
    }
  }

  fun onPlayerEvent(event: PlayerSessionEvent) {
    // Session event subtypes not listed here are tracked as PlayerEvent.Other, and the unchanged
    // event is still dispatched afterwards.
    val trackedEvent: PlayerEvent = when (event) {
      is PlayerSessionEvent.MediaAssetLoaded -> {
        PlayerEvent.MediaAssetLoaded(event.mediaAsset, event.autoPlay)
      }

      is PlayerSessionEvent.Ended -> {
        PlayerEvent.Ended
      }

      is PlayerSessionEvent.Prepared -> {
        PlayerEvent.Prepared
      }

      is PlayerSessionEvent.Idle -> {
        PlayerEvent.Idle
      }

      is PlayerSessionEvent.SeekProgress -> PlayerEvent.SeekProgress()
      is PlayerSessionEvent.MediaInfo2 -> PlayerEvent.MediaInfo()
      is PlayerSessionEvent.Reset -> PlayerEvent.Reset
      is PlayerSessionEvent.ErrorEvent -> {
        PlayerEvent.Error(event.concurrencyErrorCode)
      }

      else -> {
        PlayerEvent.Other
      }
    }
    actionDispatcher.track(trackedEvent)
    playerStateHolder.dispatch(event)
  }

  fun onAction(action: UserAction) {
    // This when has no else branch, so it compiles only because these three cases cover every
    // UserAction subtype.
    val trackedEvent = when (action) {
      is UserAction.Rewind -> {
        PlayerEvent.Rewind
      }

      is UserAction.TogglePlayback -> {
        PlayerEvent.TogglePlayback
      }

      is UserAction.Forward -> {
        PlayerEvent.Forward
      }
    }
    actionDispatcher.track(trackedEvent)
  }

  /**
   * Effects the UI reacts to; in this class handleDeviceList produces only Dismiss and
   * OpenActiveDeviceList.
   */
  sealed class UiEffect {
    object Dismiss : UiEffect()

    data class PlayNext(
      val startOver: Boolean = false,
      val channelId: String
    ) : UiEffect()

    data class ShowDeviceError(val errorMessage: String) : UiEffect()

    data class OpenActiveDeviceList(
      val message: String,
      val devices: List<Device>
    ) : UiEffect()
  }

  companion object {
    @JvmStatic
    fun logAddDeviceError(error: Throwable?) {
      // A null error logs nothing; otherwise its message is wrapped in an IllegalStateException
      // and passed to AppLogger.error.
      if (error == null) {
        return
      }
      AppLogger.error(
          IllegalStateException(
              "DRM device management: failed to add device: ${error.message}"
          )
      )
    }
  }
}
