/*
 * Stand-in for the remote-config vendor SDK's client (com.pelrivan), which isn't served here: it
 * fetches the feature flags as one JSON object of key/value pairs (the backend stand-in's
 * /config/flags.json) and answers value lookups by key with the caller's default for missing or
 * mistyped keys. A failed fetch keeps the values fetched before. No targeting rules are evaluated.
 */
package com.pelrivan

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import unnamed.IdentityTraits

class PelriVanClient(
    private val configUrl: String,
    private val httpClient: OkHttpClient = OkHttpClient()
) {
    @Volatile
    private var values: JsonObject = JsonObject()

    /** Loads the current flag values; on failure the earlier values stay. */
    suspend fun fetch(): JsonObject = withContext(Dispatchers.IO) {
        runCatching {
            httpClient.newCall(Request.Builder().url(configUrl).build()).execute().use { response ->
                check(response.isSuccessful) { "HTTP ${response.code}" }
                JsonParser.parseString(response.body!!.string()).asJsonObject
            }
        }.onSuccess { values = it }
            .onFailure { Timber.w(it, "Couldn't fetch the remote config from %s", configUrl) }
        values
    }

    internal fun primitive(key: String): JsonPrimitive? =
        values.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
}

/**
 * The value of [key] in the type of [defaultValue] (String, Boolean, Int or Double), or
 * [defaultValue] when the key is missing or of another type.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> PelriVanClient.a(key: String, defaultValue: T, user: IdentityTraits?): T {
    val value = primitive(key) ?: return defaultValue
    return when (defaultValue) {
        is String -> if (value.isString) value.asString else defaultValue
        is Boolean -> if (value.isBoolean) value.asBoolean else defaultValue
        is Int -> if (value.isNumber) value.asInt else defaultValue
        is Double -> if (value.isNumber) value.asDouble else defaultValue
        else -> defaultValue
    } as T
}
