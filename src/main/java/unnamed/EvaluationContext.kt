/*
 * Carries a key, an optional user, visited keys and settings, plus two mutable flags recording
 * missing user data.
 */
package unnamed

data class EvaluationContext constructor(
    val key: String,

    val user: EvaluationUser?,

    val visitedKeys: ArrayList<String>?,

    val settings: Map<String, EvaluationSetting>?,

    var isUserMissing: Boolean = false,

    var isUserAttributeMissing: Boolean = false
) {
    constructor() : this(throw NullPointerException(), null, null, null)
}
