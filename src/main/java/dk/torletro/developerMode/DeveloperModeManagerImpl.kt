/*
 * Keeps the developer-mode settings: the main endpoint environment, a per-topic map of second-tier
 * environments and the player debug-info flag. Each setting is cached in a nullable field and
 * stored in SharedPreferences. Each getter returns the field when it is set, otherwise reads
 * preferences and fills the field. Setters for environments also push the values into the shared
 * EnvironmentHolder. Environments are stored as enum ordinals, and the map is stored as Gson JSON
 * of topic to ordinal. endPointEnv, secondTierEndPointEnvs and showDebugInfo only delegate to the
 * getters.
 */
package dk.torletro.developerMode

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dk.torletro.buildproperties.EndPointEnv
import unnamed.ClickCounter
import unnamed.DeveloperModeManager
import unnamed.EnvironmentHolder
import unnamed.InternalDeveloperModeManager

internal class DeveloperModeManagerImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val gson: Gson,
) : DeveloperModeManager, InternalDeveloperModeManager {

    internal var endPointEnv: EndPointEnv? = null
    private var secondTierEnvMapping: Map<String, EndPointEnv>? = null
    private var playerDebugInfoVisible: Boolean? = null

    // Receives the number of required clicks and the current click count on every click
    private val clickCounter = ClickCounter { _, value ->
        if (BuildConfig.DEBUG) Toast.makeText(
            /* context = */ context,
            /* text = */ "DeveloperModeClicks [$value]",
            /* duration = */ Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The ClickCounter returns whether this click completes the required count.
     */
    override fun registerClick(): Boolean = clickCounter.onClick()

    override fun saveEnvMapping(envMapping: Map<String, EndPointEnv>) {
        secondTierEnvMapping = envMapping
        this.preferences.edit {
            putString(
                KEY_SECOND_TIER_ENV_MAPPING,
                gson.toJson(envMapping.mapValues { it.value.ordinal })
            )
        }
        // EnvironmentHolder's map is cleared before refilling, so topics missing from envMapping
        // are dropped rather than kept.
        EnvironmentHolder.secondTierEnvMapping.apply {
            clear()
            putAll(envMapping)
        }
    }

    override fun getEndPointEnv(): EndPointEnv {
        // The stored ordinal indexes EnvironmentHolder's enum entries, so reordering EndPointEnv
        // changes which environment a saved value means; with nothing saved, PRODUCTION is used.
        return endPointEnv ?: preferences
            .getInt(KEY_END_POINT_ENV, EndPointEnv.PRODUCTION.ordinal)
            .let { EndPointEnv.entries[it] }
            .also { endPointEnv = it }
    }

    override fun saveEndPointEnv() {
        // After selectEndPointEnv this returns the field it just set, so the chosen env is the one
        // persisted.
        val env = getEndPointEnv().also { endPointEnv = it }
        preferences.edit { putInt(KEY_END_POINT_ENV, env.ordinal) }
        EnvironmentHolder.endPointEnv = env
        val secondTierEnvMapping = getSecondTierEnvMapping()
        // Re-saving the mapping refills EnvironmentHolder's map alongside its endPointEnv.
        saveEnvMapping(secondTierEnvMapping)
    }

    override fun getSecondTierEnvMapping(): Map<String, EndPointEnv> {
        // With nothing stored, a new empty map is returned and not cached, so preferences are read
        // again on the next call.
        return secondTierEnvMapping ?: preferences
            .getString(KEY_SECOND_TIER_ENV_MAPPING, null)
            ?.let { gson.fromJson<Map<String, Int>>(it, object : TypeToken<Map<String, Int>>() {}.type) }
            ?.mapValues { EndPointEnv.entries[it.value] }
            ?.toMap()
            ?.also { secondTierEnvMapping = it } ?: mutableMapOf()
    }

    override fun isPlayerDebugInfoVisible(): Boolean {
        return playerDebugInfoVisible
            ?: preferences.getBoolean(KEY_PLAYER_DEBUG_INFO_VISIBILITY, false)
                .also { playerDebugInfoVisible = it }
    }

    override fun endPointEnv(): EndPointEnv = getEndPointEnv()

    override fun secondTierEndPointEnvs(): Map<String, EndPointEnv> = getSecondTierEnvMapping()

    override fun showDebugInfo(): Boolean = isPlayerDebugInfoVisible()

    override fun selectEndPointEnv(env: EndPointEnv) {
        endPointEnv = env
        saveEndPointEnv()
    }

    override fun selectSecondTierEndPointEnv(topic: String, env: EndPointEnv) {
        // The plus operator builds a new map in which topic's previous env, if any, is replaced.
        saveEnvMapping(getSecondTierEnvMapping() + (topic to env))
    }

    override fun setShowDebugInfo(visible: Boolean) {
        playerDebugInfoVisible = visible
        preferences.edit { putBoolean(KEY_PLAYER_DEBUG_INFO_VISIBILITY, visible) }
    }

    companion object {
        private const val KEY_END_POINT_ENV = "KEY_END_POINT_ENV"
        private const val KEY_PLAYER_DEBUG_INFO_VISIBILITY = "KEY_PLAYER_DEBUG_INFO_VISIBILITY"
        private const val KEY_SECOND_TIER_ENV_MAPPING = "KEY_SECOND_TIER_ENV_MAPPING"
    }
}
