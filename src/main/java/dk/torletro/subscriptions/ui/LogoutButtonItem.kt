/*
 * Composable list-item lambda that draws a logout button styled from theme attributes. The click
 * is handed to LogoutClick, which receives the context and the view model.
 */
package dk.torletro.subscriptions.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel
import unnamed.ThemeResources
import yiuo.mobile.tv.R

class LogoutButtonItem(
    private val context: Context,
    private val viewModel: SubscriptionsViewModel

) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope
    ) {
        TvButton(
            title =stringResource(id = R.string.SettingsLogoutActionTitle),
            onItemClick = LogoutClick(context, viewModel),
            textSize = ThemeResources.textSize(R.attr.textSizeP2),
            fontFamily = ThemeResources.font(R.attr.fontMedium),
            requester = FocusRequester()
        )
    }
}
