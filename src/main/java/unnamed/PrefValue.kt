/*
 * Each subclass narrows value to its stored type, and as data classes they compare by value;
 * SetValue holds the set itself, which stays mutable.
 */
package unnamed

/** A value that SecurePreferences decoded, by its stored type. */
internal sealed class PrefValue(open val value: Any) {
    data class StringValue(override val value: String) : PrefValue(value)
    data class IntValue(override val value: Int) : PrefValue(value)
    data class LongValue(override val value: Long) : PrefValue(value)
    data class FloatValue(override val value: Float) : PrefValue(value)
    data class BooleanValue(override val value: Boolean) : PrefValue(value)
    data class SetValue(override val value: MutableSet<String>) : PrefValue(value)
}
