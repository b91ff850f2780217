/*
 * Holds one shared DefaultValue typed as Any, built from zero.
 */
package unnamed

object Defaults {

    val defaultValue = DefaultValue<Any>(0)
}
