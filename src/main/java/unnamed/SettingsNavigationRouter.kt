/*
 * Opens screens outside the settings pages by starting their activities. The navigateTo extension
 * lets code that holds only a ControlListener reach the router, and it assumes the listener is a
 * SettingsNavigationRouter; any other ControlListener fails the cast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import dk.torletro.channelshop.ui.ChannelShopWebActivity
import dk.torletro.settings.ui.container.navigateToPage
import dk.torletro.subscriptions.ui.activity.SubscriptionsActivity

/** The screens a settings page opens outside the settings pages. */
enum class NavigationPage { ChannelShop, Subscriptions, TermsOfUse }

/** Opens [page] from the settings. */
fun ControlListener.navigateTo(page: NavigationPage) {
    (this as SettingsNavigationRouter).open(page)
}

/** The settings' router: starts the activity of a page; showing and hiding concern no control here. */
class SettingsNavigationRouter(private val context: Context) : ControlListener {
    /**
     * Showing, visibility and hiding do nothing, so the router meets the ControlListener interface
     * without having controls.
     */
    override fun show() {}

    override fun setVisible(visible: Boolean) {}

    override fun hide() {}

    fun open(page: NavigationPage) {
        val target = when (page) {
            NavigationPage.ChannelShop -> ChannelShopWebActivity::class.java
            NavigationPage.Subscriptions -> SubscriptionsActivity::class.java
            NavigationPage.TermsOfUse -> return
        }
        // NEW_TASK is required because context may not be an Activity, and starting an activity
        // from a non-Activity context needs that flag.
        context.startActivity(Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
