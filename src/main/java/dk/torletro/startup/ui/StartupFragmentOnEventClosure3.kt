/*
 * Loads the user info through the fragment's repository and, on success, passes the person ID as
 * text plus the other account IDs to analytics; a failure is only logged with Timber.
 */
package dk.torletro.startup.ui

import dk.torletro.userInfo.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class StartupFragmentOnEventClosure3(
    private val fragment: StartupFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val userInfo = fragment.userInfoRepository.fetchUserInfo()
        userInfo.onSuccess { info: UserInfo ->
            fragment.analytics.saveAccountIds(
                info.personId.toString(),
                info.individualId,
                info.tvSik,
                info.legacy
            )
        }.onFailure { e ->
            Timber.e(e, "Failed to get userInfo: $e")
        }
    }
}
