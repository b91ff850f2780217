/*
 * Reads developer settings: the endpoint environment and whether the player shows debug info,
 * besides counting clicks on the hidden trigger.
 */
package unnamed

import dk.torletro.buildproperties.EndPointEnv

/** Developer mode as the app sees it: the hidden click sequence and the chosen environment. */
interface DeveloperModeManager {
    /** Counts a click on the hidden trigger; true once enough clicks came in a row. */
    fun registerClick(): Boolean

    fun getEndPointEnv(): EndPointEnv

    fun isPlayerDebugInfoVisible(): Boolean
}
