/*
 * Starts the source and the user-info observer, then returns a Single that fetches user info.
 */
package dk.torletro.startup.domain

import dk.torletro.startup.ui.UserInfoChangeObserver
import dk.torletro.userInfo.model.UserInfo
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import unnamed.StartableSource
import unnamed.UserInfoRepository

class StartupUseCase(
    val scope: StartableSource,
    val repository: UserInfoRepository,
    val userInfoObserver: UserInfoChangeObserver
) {

    fun build(): Single<UserInfo> {
        scope.start()
        userInfoObserver.startObserving()
        // The two starts above run at once, but the fetch waits for subscription, and a throw from
        // getOrThrow fails the Single.
        return rxSingle { repository.fetchUserInfo().getOrThrow() }
    }
}
