package dk.torletro.startup.ui

import dk.torletro.userInfo.model.UserInfo
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * After the recordings are loaded, the recording quota of a user with recordings is fetched; only
 * a failure matters (it is logged), the quota itself is shown by the recordings screens.
 */
class QuotaLoader(
    private val observer: UserInfoChangeObserver,
    private val userInfo: UserInfo
) : Function<Any, CompletableSource> {
    override fun apply(recordings: Any): CompletableSource =
        if (userInfo.hasNpvr()) observer.recordingRepository.getQuota().ignoreElement() else Completable.complete()
}
