package unnamed

/** The older screens' settings: the signed-in user's name (the user info's). */
class SettingsProvider(private val userInfo: UserInfoRepository) {
    val username: String?
        get() = userInfo.getUserInfo()?.userName
}
