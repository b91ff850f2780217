/*
 * Parcelable singleton page ids, each with a string id, a title resource and a highlighted flag
 * that defaults to false. The objects nested in Account and YourContent extend SettingsPageId
 * directly, not their outer object, so an exhaustive when must list them too.
 */
package dk.torletro.settings.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import yiuo.mobile.tv.R

/** The settings pages; [id] names a page in tracking and focus, [titleResId] is its heading. */
sealed class SettingsPageId(val id: String, val titleResId: Int, val highlighted: Boolean = false) : Parcelable {
    @Parcelize
    object Root : SettingsPageId("root", R.string.settings_page_root)

    /**
     * Title 0 is Android's null resource id, so this page has no heading to resolve.
     */
    @Parcelize
    object Unknown : SettingsPageId("unknown", 0)

    @Parcelize
    object Account : SettingsPageId("account", R.string.settings_page_account) {
        @Parcelize
        object AccountInfo : SettingsPageId("account_info", R.string.settings_page_account_info)

        @Parcelize
        object ActiveDevices : SettingsPageId("active_devices", R.string.SettingsManageAccountActiveDevices)

        @Parcelize
        object YourHome : SettingsPageId("your_home", R.string.SettingsInHomeTitle)
    }

    /**
     * The only page marked highlighted.
     */
    @Parcelize
    object Subscriptions : SettingsPageId("subscriptions", R.string.SettingsManageSubscriptionTitle, true)

    @Parcelize
    object YourContent : SettingsPageId("your_content", R.string.SettingsChannelShopTitle) {
        /**
         * Reuses its parent's title, so the two pages differ only in id.
         */
        @Parcelize
        object ChannelAndStreaming : SettingsPageId("channel_and_streaming", R.string.SettingsChannelShopTitle)
    }

    @Parcelize
    object TipsAndTricks : SettingsPageId("tips_and_tricks", R.string.settings_page_tips)

    @Parcelize
    object Logout : SettingsPageId("logout", R.string.SettingsLogoutActionTitle)
}
