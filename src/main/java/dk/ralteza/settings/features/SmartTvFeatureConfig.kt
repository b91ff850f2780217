/*
 * Declares a closed set of feature flags, each a singleton object passing an id, display name,
 * description and typed default value to the FeatureConfig interface. The private constructor of
 * the sealed parent leaves the nested objects as its only instances.
 */
package dk.ralteza.settings.features

import androidx.annotation.Keep

import unnamed.FeatureConfig

sealed class SmartTvFeatureConfig<T> private constructor(
    override val id: String,
    override val name: String,
    val description: String,
    override val defaultValue: T,
) : FeatureConfig<T> {

    /**
     * Keep stops code shrinking from removing or renaming the flag object.
     */
    @Keep
    object NewSearchRecommendation : SmartTvFeatureConfig<Boolean>(
        id = "newSearchRecommendation",
        name = "New Search Recommendation",
        description = "When this flag is enabled, new recommendation and search will be available to the user.",
        defaultValue = false,
    )


    /**
     * Per the description, values are semicolon-separated titles, so this default is a list
     * holding a single title.
     */
    @Keep
    object GoogleSignInNotificationTitles : SmartTvFeatureConfig<String>(
        id = "google_sign_in_notification_titles",
        name = "Google Sign-In Notification Titles",
        description = "Defines the possible list of strings (; separated) for title of google sign-in notification. It helps figuring out whether user has google account on their device while using Northbeam launcher.",
        defaultValue = "Sign in to Google",
    )

    /**
     * The default is a JSON string keyed by device type, each with point_shop and
     * change_subscription booleans; only the fire TV entry sets both to false.
     */
    @Keep
    object WebChannelShopFlow : SmartTvFeatureConfig<String>(
        id = "webChannelShopFlow",
        name = "Web Channel shop flow ",
        description = "This flag is used to decide whether to show web channel shop or QR code depending on device type and flow (change subscription).",
        defaultValue = """{"android_tv":{"point_shop":true,"change_subscription":true},"android_streamer":{"point_shop":true,"change_subscription":true},"android_audio_box":{"point_shop":true,"change_subscription":true},"android_fire_tv":{"point_shop":false,"change_subscription":false}}"""
    )}
