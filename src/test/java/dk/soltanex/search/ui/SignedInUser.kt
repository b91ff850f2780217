/*
 * Builds a Koin module whose one single is a UserInfoRepository fixed to a signed-in user: the
 * given id is the UserInfo's personId and, as text, the user id. Fetching always succeeds with
 * that user, observeUserInfo returns a flow holding null, and isEnabled answers null.
 */
package dk.soltanex.search.ui

import dk.torletro.userInfo.model.UserInfo
import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.UserInfoRepository

/** The user-info repository, given here: the search page only reads who is signed in. */
object SignedInUser {
    @JvmStatic
    fun module(personId: Int): Module = module {
        single<UserInfoRepository> {
            val user = UserInfo(personId = personId)
            object : UserInfoRepository {
                override fun isLoggedIn() = true
                override fun getUserInfo(): UserInfo = user
                override fun getUserId(): String = personId.toString()
                override suspend fun fetchUserInfo(): Result<UserInfo> = Result.success(user)
                override suspend fun refresh() = Unit
                override fun isEnabled(id: Int): Boolean? = null
                override suspend fun observeUserInfo() = kotlinx.coroutines.flow.MutableStateFlow<UserInfo?>(null)
            }
        }
    }
}
