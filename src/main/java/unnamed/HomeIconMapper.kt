/*
 * Turns a navigation item id into the drawable resource shown for it, matching against the
 * NavigationItem GUID constants.
 */
package unnamed

import dk.torletro.navigation.api.model.NavigationItem
import yiuo.mobile.tv.R

/**
 * Maps home option IDs to their corresponding drawable resources
 */
object HomeIconMapper {
    
    /**
     * A null or unrecognised id falls through to the home icon, the same result as GUID_HOME, so
     * the result is always a valid drawable.
     */
    fun getIconResource(homeId: String?): Int {
        return when (homeId) {
            NavigationItem.GUID_SEARCH -> R.drawable.ic_search
            // My page uses the unfilled heart drawable.
            NavigationItem.GUID_MY_PAGE -> R.drawable.media3_icon_heart_unfilled
            NavigationItem.GUID_SETTINGS -> R.drawable.ic_settings
            NavigationItem.GUID_LIVE -> R.drawable.ic_live_icon
            NavigationItem.GUID_HOME -> R.drawable.ic_home
            NavigationItem.GUID_TV_GUIDE -> R.drawable.ic_tv_guide // TV-guide
            else -> R.drawable.ic_home
        }
    }
}
