/*
 * Composable list-item lambda that draws a SubscriptionsSection, passing the constructor's index
 * through unchanged as labelRes.
 */
package dk.torletro.subscriptions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SubscriptionsSectionItem(
    private val index: Int

) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope
    ) {
        SubscriptionsSection(
            labelRes = index,
        )
    }
}
