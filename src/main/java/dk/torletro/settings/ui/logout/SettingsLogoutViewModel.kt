/*
 * Supplies the logout settings screen with the user's name as LiveData and a force-logout URL that
 * is read from feature config once, at construction. Creating the view model starts a fetch of
 * fresh user info; if that fetch fails, the name comes from the cached user info instead and the
 * error is logged.
 */
package dk.torletro.settings.ui.logout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.soltanex.features.domain.CommonFeatureConfig
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.EventListener
import unnamed.FeatureConfigReader
import unnamed.LoginManager
import unnamed.UserInfoRepository

class SettingsLogoutViewModel(
    val userInfoRepository: UserInfoRepository,
    val analytics: EventListener,
    val logoutUseCase: LoginManager,
    val featureConfig: FeatureConfigReader
) : ViewModel() {
    val forceLogoutUrl = featureConfig.read(CommonFeatureConfig.ForceLogoutUrl)
    val userName = MutableLiveData<String>()

    init {
        // userName is created just above with no initial value, so this check always passes and
        // the fetch runs on every creation.
        if (userName.value.isNullOrEmpty()) {
            viewModelScope.launch {
                userInfoRepository.fetchUserInfo()
                    .onSuccess {
                        userName.value = it.userName ?: ""
                    }
                    .onFailure {
                        // Fall back to the cached user name
                        userName.value = userInfoRepository.getUserInfo()?.userName ?: ""
                        AppLogger.d(Exception("Failed to get userInfo:", it))
                    }
            }
        }
    }
}
