/*
 * Declares the app-wide feature flags as a closed set of singleton objects, each with a typed
 * default that is used until a remote refresh writes a value under the same id.
 * RefreshFeatureConfigsUseCase matches these ids exactly against the remote ids, so an id here
 * must equal the remote one for a refresh to update it.
 */
package dk.soltanex.features.domain

import androidx.annotation.Keep
import unnamed.FeatureConfig

@Keep
sealed class CommonFeatureConfig<T>(
    override val id: String,
    override val name: String = "", // name is optional
    val description: String, // description is mandatory
    override val defaultValue: T,
) : FeatureConfig<T> {

    /**
     * The default is one string of semicolon-separated labels. Its pieces are joined with no
     * separator, so spaces at their edges become part of the labels.
     */
    @Keep
    object FrontPageSlings : CommonFeatureConfig<String>(
        id = "front_page_v1_slings",
        description = "Semi colon delimiter string with label names of the slings we should show",
        defaultValue = "Mest sete på tv lige nu;Se videre;Mine tv kanaler;Spritnye film;" +
        "Populære programmer;Favoritter;Brightview Originals;Pagelinks;Redaktionen anbefaler;" +
        "Netop ankommet;Fantastisk underholdning til dig. Fra Brightview;De største programmer" +
        " på DRTV lige nu;Udvalgte kanaler"
    )

    /**
     * A refresh also copies this flag's remote value into the crash reporter as a custom key.
     */
    @Keep
    object Fallback : CommonFeatureConfig<Boolean>(
        id = "fallback",
        name = "Fallback",
        description = "When fallback turned on in test environment," +
            " This flag can be used to  turn on/off fallback on debug build " +
            "in order to continue working on the app.",
        defaultValue = false
    )

    @Keep
    object ChannelShopName : CommonFeatureConfig<String>(
        id = "channel_shop_name",
        description = "Defines channel shop name, default is Vælg kanaler & streamingtjenester",
        defaultValue = "Vælg kanaler & streamingtjenester"
    )

    // default: no
    @Keep
    object MovieRentals : CommonFeatureConfig<Boolean>(
        id = "movie_rentals",
        description = "Set to true/false to decide whether or not it should be possible to rent a movie within the app",
        defaultValue = false
    )

    /**
     * The default is a single space, not an empty string, so isEmpty() is false for it while
     * isBlank() is true.
     */
    @Keep
    object TestLicenseServer : CommonFeatureConfig<String>(
        id = "test_license_server",
        name = "License Server",
        description = "Test a DRM key server in a debug app",
        defaultValue = " "
    )

    @Keep
    object TestStreamUrl : CommonFeatureConfig<String>(
        id = "test_stream_url",
        name = "Test Stream Url",
        description = "Play a custom stream URL in a debug app",
        defaultValue = " "
    )

    /**
     * Stored as an Int, whereas TombStoningVersion holds a dotted version string.
     */
    @Keep
    object MinimumVersionCode : CommonFeatureConfig<Int>(
        id = "minimum_version_code",
        name = "Minimum Version Code",
        description = "The minimum version code that people can use without being forced to update",
        defaultValue = 120060200
    )

    @Keep
    object TombStoningVersion : CommonFeatureConfig<String>(
        id = "tomb_stoning_version",
        name = "Tomb Stoning Version",
        description = "decides from which app version and backwards we tombstone",
        defaultValue = "0.0.0"
    )

    @Keep
    object ForceLogout : CommonFeatureConfig<Boolean>(
        id = "force_logout",
        name = "Force Logout",
        description = "When enabled force logout is shown in settings",
        defaultValue = true
    )

    @Keep
    object ForceLogoutUrl : CommonFeatureConfig<String>(
        id = "force_logout_url",
        name = "Force Logout",
        description = "When enabled force logout is shown in settings",
        defaultValue = " "
    )

    /**
     * Unlike the other ids, this one is camelCase, and a refresh matches it verbatim. With the
     * description's hour unit, the default of 24.0 is one day.
     */
    @Keep
    object PollingInterval : CommonFeatureConfig<Double>(
        id = "pollingInterval",
        name = "Polling Interval",
        description = "Polling PelriVan properties interval in hours",
        defaultValue = 24.0
    )

    @Keep
    object PlayApi : CommonFeatureConfig<Boolean>(
        id = "play_api",
        name = "Play.Api",
        description = "Enables unified endpoint for stream url, concurrency and devices api.",
        defaultValue = false
    )
}
