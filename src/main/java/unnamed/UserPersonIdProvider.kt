/*
 * A missing user info or person id yields the string "null".
 */
package unnamed

class UserPersonIdProvider(private val userInfoHolder: UserInfoRepository) : PersonIdProvider {
  override fun getPersonIdString(): String {
    return userInfoHolder.getUserInfo()?.personId.toString()
  }
}
