/*
 * An RxJava mapping step that ignores the loaded recordings value and returns a Completable, which
 * runs a new QuotaCheckTask for this observer and user on subscription.
 */
package dk.torletro.startup.ui

import dk.torletro.userInfo.model.UserInfo
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/** After the recordings are loaded, the quota check (QuotaCheckTask) runs for the user. */
class QuotaLoader(
    private val observer: UserInfoChangeObserver,
    private val userInfo: UserInfo
) : Function<Any, CompletableSource> {
    override fun apply(recordings: Any): CompletableSource = Completable.fromAction(QuotaCheckTask(observer, userInfo))
}
