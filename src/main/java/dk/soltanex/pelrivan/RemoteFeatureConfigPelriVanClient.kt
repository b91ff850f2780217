/*
 * Resolves a fixed list of feature config entries into remote values for the current user through
 * a PelriVanClient. featureConfigs builds identity traits from the user id and device details,
 * calls source.fetch(), then turns each entry into a RemoteConfigEntry through createRemoteConfig.
 * Entries that are StringFeatureKey use their default variant. All other entries are routed by the
 * runtime type of their defaultValue. The fetch call comes before any entry is resolved.
 */
package dk.soltanex.pelrivan

import com.pelrivan.a
import unnamed.ConfigEntry
import unnamed.IdentityTraits
import com.pelrivan.PelriVanClient
import unnamed.FeatureConfigSource
import unnamed.RemoteConfigEntry
import unnamed.StringFeatureKey
import unnamed.UserIdProvider

/**
 * The order of features sets the order of the returned list, and the four device strings become
 * identity attributes.
 */
class RemoteFeatureConfigPelriVanClient(
    private val source: PelriVanClient,
    private val features: List<ConfigEntry<Any>>,
    private val userProvider: UserIdProvider,
    private val osVersion: String,
    private val manufacturer: String,
    private val model: String,
    private val device: String,
) : FeatureConfigSource {
    private val appVersion = "13.6.1"
    private val deviceType: String? = null

    /**
     * A null user id becomes an empty identifier, so IdentityTraits always gets a non-null string.
     * The map always holds five attributes, and deviceType is added only when it is non-null.
     */
    private suspend fun getUser(): IdentityTraits {
        val identifier = userProvider.userId() ?: ""
        val extraAttributes = buildMap {
            put("appVersion", appVersion)
            put("osVersion", osVersion)
            put("manufacturer", manufacturer)
            put("model", model)
            put("device", device)
            deviceType?.let { put("deviceType", it) }
        }
        return IdentityTraits(identifier, extraAttributes)
    }

    /**
     * Delegates to featureConfigs, so both entry points return the same list.
     */
    override suspend fun fetchFeatureValues(): List<RemoteConfigEntry<Any>> = featureConfigs()

    suspend fun featureConfigs(): List<RemoteConfigEntry<Any>> {
        // The identity is built once per call and shared by every entry.
        val user = getUser()

        // Need to wait for the client to be ready.
        // Remote feature configurations are either provided local default values or values provided from config.
        source.fetch()

        // Yields one result per entry with the same id and order. An unsupported type throws and
        // aborts the whole list.
        return features.map { feature ->
            createRemoteConfig(user, feature)
        }
    }

    private suspend fun createRemoteConfig(
        identity: IdentityTraits,
        config: ConfigEntry<Any>
    ): RemoteConfigEntry<Any> {
        // Handle variants: the entry carries the variant the remote config answers
        if (config is StringFeatureKey) {
            // This check comes first, so StringFeatureKey entries never reach the type dispatch
            // below and use defaultVariant() instead of defaultValue.
            val key = config.id
            val defaultValue = config.defaultVariant()
            val value = source.a(
                key,
                defaultValue,
                identity
            )

            return RemoteConfigEntry(config.id, value)
        }

        // Dispatch is on the runtime type of defaultValue: String, Boolean, Int and Double are
        // resolved, while Long, Float and any other type throw IllegalArgumentException.
        return when (config.defaultValue) {
            is String -> {
                val key = config.id
                val defaultValue = config.defaultValue as String
                var value = source.a(
                    key,
                    defaultValue,
                    identity
                )
                // A blank result falls back to the default. For example, with default "on" and a
                // returned value of " ", the entry gets "on". The StringFeatureKey path has no
                // such fallback.
                if (value.isBlank()) {
                    value = defaultValue
                }

                RemoteConfigEntry(
                    config.id,
                    value as Any
                )
            }

            is Boolean -> {
                val key = config.id
                val defaultValue = config.defaultValue as Boolean
                val value = source.a(
                    key,
                    defaultValue,
                    identity
                )

                RemoteConfigEntry(
                    config.id,
                    value
                )
            }

            is Long -> throw IllegalArgumentException("Only the following types are supported: String, Boolean, Int, Double (both nullable and non-nullable).")

            is Float -> throw IllegalArgumentException("Only the following types are supported: String, Boolean, Int, Double (both nullable and non-nullable).")

            is Int -> {
                val key = config.id
                val defaultValue = config.defaultValue as Int
                val value = source.a(
                    key,
                    defaultValue,
                    identity
                )

                RemoteConfigEntry(
                    config.id,
                    value
                )
            }

            is Double -> {
                val key = config.id
                val defaultValue = config.defaultValue as Double
                val value = source.a(
                    key,
                    defaultValue,
                    identity
                )

                RemoteConfigEntry(
                    config.id,
                    value
                )
            }

            else -> throw IllegalArgumentException("Unsupported type ${config.defaultValue!!::class.java}")
        }
    }
}
