package dk.soltanex.features.torletro

import androidx.annotation.Keep
import unnamed.FeatureConfig

/**
 * This is kept apart from CommonFeatureConfig so these flags apply to the TorleTro app only.
 */
@Keep
sealed class TorleTroFeatureConfig<T>(
    override val id: String,
    override val name: String = "", // name is optional
    val description: String, // description is mandatory
    override val defaultValue: T
) : FeatureConfig<T> {

    /**
     * The description says any value is accepted, so consumers must cope with names outside the
     * three listed.
     */
    @Keep
    object ChromecastEnvironment : TorleTroFeatureConfig<String>(
        id = "chromecast_environment",
        description = "PRODUCTION, STAGING, DEVELOP or any value",
        defaultValue = "PRODUCTION"
    )

    /** Whether requests carry the chosen subscription's service id (SubscriptionsInterceptor). */
    @Keep
    object MultipleSubscriptions : TorleTroFeatureConfig<Boolean>(
        id = "multiple_subscriptions",
        description = "Send the x-service-id of the user's subscription",
        defaultValue = false
    )
}
