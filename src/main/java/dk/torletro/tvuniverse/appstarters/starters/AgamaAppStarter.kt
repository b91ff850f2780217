/*
 * Runs an app-start step: when the login check passes, it fetches user info in a coroutine and, on
 * success, stores four account ids with the event reporter. A failed fetch is only logged.
 */
package dk.torletro.tvuniverse.appstarters.starters

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import unnamed.AppStarter
import unnamed.LoginManager
import unnamed.Logger
import unnamed.EventReporter
import unnamed.UserInfoRepository

/**
 * Fetches user info once at start and copies it into the session store, only while a
 * user is logged in.
 */
class AgamaAppStarter(
    private val sessionStore : EventReporter,
    private val userInfoRepository : UserInfoRepository,
    private val featureToggles: LoginManager
) : AppStarter {
    override fun start() {
        if (featureToggles.isLoggedIn()) {
            // start() returns before the fetch finishes, because the work runs in a fresh main
            // scope launched here.
            MainScope().launch {
                val result = userInfoRepository.fetchUserInfo()
                result.onSuccess {
                    // personId is turned into a string; the other three fields are passed as they
                    // are.
                    sessionStore.saveAccountIds(
                        it.personId.toString(),
                        it.individualId,
                        it.tvSik,
                        it.legacy
                    )
                }

                result.onFailure {
                    Logger.d(Exception("Failed to get userInfo: $it",it))
                }
            }
        }
    }
}
