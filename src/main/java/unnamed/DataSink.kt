package unnamed

import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.subjects.CompletableSubject

abstract class DataSink<out T : PlaybackInformation.Data> : PlaybackSink<T>,
    PlayerControls {

    @JvmField
    val stateSubject = StateHolder2<PlaybackState>()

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

    open fun getStateSubject(): StateHolder2<PlaybackState> = this.stateSubject

    /**
     * Publishes to both holders, and an override of getStateSubject redirects only the first.
     */
    fun publishState(state: PlaybackState) {
        getStateSubject().onNext(state)
        eventSubject.emit(state)
    }

    /**
     * Stop delegates to pause, so stopping behaves the same as pausing.
     */
    override fun stop(): CompletableSubscribeOn = pause()

    abstract fun prepareMedia(): CompletableSubscribeOn
}
