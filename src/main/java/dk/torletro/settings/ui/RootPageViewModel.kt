/*
 * Holds the settings root page's data: a fixed version string and a user name loaded when the view
 * model is created. The load runs in viewModelScope, so clearing the view model cancels it.
 */
package dk.torletro.settings.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.EventListener
import unnamed.LoginManager
import timber.log.Timber
import unnamed.UserInfoRepository

class RootPageViewModel(val userRepository: UserInfoRepository,
                        val eventDispatcher: EventListener,
                        val sessionManager: LoginManager,
                        val tracker: EventListener) : ViewModel() {

    val appVersion = "13.6.1 (build 21537)"

    val userName = MutableLiveData<String>()

    init {
        if (userName.value.isNullOrEmpty()) {
            // A successful remote fetch sets the name, with null becoming an empty string; a
            // failure falls back to the local copy and logs the cause at debug level.
            viewModelScope.launch {
                userRepository.fetchUserInfo().onSuccess {
                    userName.value = it.userName.orEmpty()
                }.onFailure {
                    // fall back to the locally known user name
                    userName.value = userRepository.getUserInfo()?.userName.orEmpty()
                    Timber.d(Exception("Failed to get userInfo:", it))
                }
            }
        }
    }

}
