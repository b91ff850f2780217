package unnamed

import androidx.lifecycle.MutableLiveData
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject

abstract class DataSink<out T : PlaybackInformation.Data> : PlayerControls {

    open val stateSubject: BehaviorSubject<PlaybackState> = BehaviorSubject.create()

    val eventSubject: MutableLiveData<PlaybackState> = MutableLiveData<PlaybackState>()

    init {
        // These subjects are created but never kept
        CompletableSubject.create()
        CompletableSubject.create()
        CompletableSubject.create()
        CompletableSubject.create()
        CompletableSubject.create()
        CompletableSubject.create()
    }

    /**
     * Publishes to both holders, and an override of stateSubject redirects only the first.
     */
    fun publishState(state: PlaybackState) {
        stateSubject.onNext(state)
        eventSubject.postValue(state)
    }

    /**
     * Stop delegates to pause, so stopping behaves the same as pausing.
     */
    override fun stop(): Completable = pause()

    open fun prepareMedia(): Completable = Completable.complete()
}

/** What a player of the other core does, each step as a Completable (ChromecastPlayer). */
interface PlayerControls {
    fun load(data: PlaybackInformation.Data): Completable
    fun pause(): Completable
    fun stop(): Completable
    fun seek(position: Int): Completable
    fun updateAsset(data: Any?): Completable
    fun start(): Completable
    fun registerListeners(): Completable
    fun setVolumeLevel(data: SettingValue): Completable
    fun setPositionOffset(data: SettingValue): Completable
    fun openAsset(positionOffset: Long, assetId: String, assetName: String, assetTokenTTL: Long): Completable
}

/** A player setting's value (volume level, position offset). */
class SettingValue(val value: Int)
