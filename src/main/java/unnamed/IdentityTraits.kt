/*
 * Holds identity attributes and renders them as a JSON object.
 */
package unnamed

import com.google.gson.Gson

internal class IdentityTraits(
    val identifier: String, place: Map<String, Any>
) {
    private val attributes = mutableMapOf<String, Any>().apply {
        put("Identifier", identifier)
        place.entries.forEach {
            // Incoming Identifier, Email and Country keys are skipped. The constructor identifier
            // therefore can't be overwritten, and Email and Country never reach the JSON.
            if (it.key !in listOf("Identifier", "Email", "Country")) {
                put(it.key, it.value)
            }
        }
    }

    override fun toString(): String {
        return Gson().toJson(attributes)
    }
}
