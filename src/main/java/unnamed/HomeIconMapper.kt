package unnamed

import yiuo.mobile.tv.R

/**
 * Maps home option IDs to their corresponding drawable resources
 */
object HomeIconMapper {
    
    /**
     * A null or unknown id falls back to the home icon.
     */
    fun getIconResource(homeId: String?): Int {
        return when (homeId) {
            "13dca0d7-41b4-407e-af86-18c12aa4e237" -> R.drawable.ic_search
            "735594b7-4a27-4298-9866-c64eca88e846" -> R.drawable.media3_icon_heart_unfilled
            "7cfd922a-ac7b-4ca2-b056-e47a472f2e25" -> R.drawable.ic_settings
            "cbd1b766-2424-4336-b645-d35a442b0c72" -> R.drawable.ic_live_icon
            "8dec211b-ec97-4a1c-b63b-021f6f514a78" -> R.drawable.ic_home
            "d57f729c-eda4-4192-b670-7e81b7683fbf" -> R.drawable.ic_tv_guide // TV-guide
            else -> R.drawable.ic_home
        }
    }
}
