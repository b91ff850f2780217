package dk.torletro.startup.domain

import dk.torletro.startup.ui.UserInfoChangeObserver
import io.reactivex.internal.operators.single.SingleCreate
import unnamed.RxSingles
import unnamed.SessionStarter
import unnamed.UserInfoRepository

class StartupUseCase(
    val scope: SessionStarter,
    val repository: UserInfoRepository,
    val userInfoObserver: UserInfoChangeObserver
) {

    /**
     * The session starts and user-info observation begins as soon as build is called, not when the
     * Single is subscribed. A failed fetch is thrown by getOrThrow and reaches the subscriber as
     * an error.
     */
    fun build(): SingleCreate<*> {
        scope.start()
        userInfoObserver.startObserving()
        return RxSingles.fromSuspend { repository.fetchUserInfo().getOrThrow() }
    }
}
