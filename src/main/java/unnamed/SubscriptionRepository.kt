/*
 * Keeps the user's TV subscriptions in SharedPreferences as one JSON document, and the current
 * subscription id under a separate key. Saving wraps the list in a holder object before Gson
 * serializes it, and reading unwraps it. Both writes commit synchronously.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import dk.torletro.subscriptions.data.model.TvSubscription

internal class SubscriptionRepository(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : SubscriptionStore {
    /**
     * Parses the whole stored list on each call; an absent or unreadable list counts as zero
     * subscriptions.
     */
    override fun hasMultipleSubscriptions(): Boolean = getSubscriptions().size > 1
    override fun getCurrentSubscriptionId(): String? = preferences.getString(CURRENT_SUBSCRIPTION_KEY, null)
    override fun saveSubscriptions(subscriptions: List<TvSubscription>) {
        // A save replaces the stored list as a whole, so there is no per-item update.
        preferences.edit(commit = true) {
            val subscriptionHolder = SubscriptionsHolder(subscriptions)
            putString(SUBSCRIPTIONS_KEY, gson.toJson(subscriptionHolder))
        }
    }

    override fun setCurrentSubscriptionId(currentSubscriptionId: String) {
        preferences.edit(commit = true) {
            putString(CURRENT_SUBSCRIPTION_KEY, currentSubscriptionId)
        }
    }

    override fun getSubscriptions(): List<TvSubscription> {
        val jsonSubscriptions = preferences.getString(SUBSCRIPTIONS_KEY, null)
        return if (jsonSubscriptions != null) {
            // Any failure, such as malformed JSON or a missing or null list, yields an empty list
            // instead of an exception.
            kotlin.runCatching { gson.fromJson(jsonSubscriptions, SubscriptionsHolder::class.java).tvSubscriptions }.getOrNull()
                ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * SerializedName fixes the JSON key, so stored data stays readable even if the property is
     * renamed.
     */
    private data class SubscriptionsHolder(
        @SerializedName("tvSubscriptions")
        val tvSubscriptions: List<TvSubscription>
    )

    private companion object {
        private const val CURRENT_SUBSCRIPTION_KEY = "CURRENT_SUBSCRIPTION"
        private const val SUBSCRIPTIONS_KEY = "SUBSCRIPTIONS"
    }
}
