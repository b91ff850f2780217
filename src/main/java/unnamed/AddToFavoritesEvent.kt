/*
 * Analytics event for adding content to favorites. track stamps the current UTC time, hands the
 * first- and last-occurrence keys to PeopleProperties.trackFirstAndGetLastKey and passes the
 * returned key with that time to people. getName and getProperties supply the event's
 * resource-keyed name and properties.
 */
package unnamed

import android.content.Context

import java.time.ZoneId
import java.time.ZonedDateTime

import kotlin.collections.mapOf

import yiuo.mobile.tv.R

class AddToFavoritesEvent(
    @JvmField val contentId: String,
    @JvmField val contentType: Int,
    @JvmField val contentName: String,
) : AnalyticsEvent {

    override fun track(context: Context, people: com.mixpanel.android.mpmetrics.b.b_2) {
        // The timestamp is in UTC to whole seconds and carries no zone offset in its text.
        val formattedDateTime = DateFormatting.formatChecked(
            "yyyy-MM-dd'T'HH:mm:ss",
            ZonedDateTime.now(ZoneId.of("UTC")),
            "format(...)"
        )
        people.c(
            PeopleProperties.trackFirstAndGetLastKey(
                context,
                R.string.analytics_FirstAddToFavorites,
                people,
                formattedDateTime,
                R.string.analytics_LastAddToFavorites
            ),
            formattedDateTime
        )
        people.b(context.getString(R.string.analytics_NumberOfAddToFavorites), 1.0)
    }

    override fun getName(): Int = R.string.analytics_AddToFavorites

    /**
     * Keys are string resource IDs. contentType is itself a resource ID and is resolved to its
     * text here, while contentId and contentName pass through unchanged.
     */
    override fun getProperties(context: Context): Map<Int, Any> {
        return mapOf(
            R.string.analytics_ContentID to contentId,
            R.string.analytics_ContentType to context.getString(contentType),
            R.string.analytics_ContentName to contentName,
        )
    }
}
