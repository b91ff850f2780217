/*
 * Singleton object whose toString returns "kotlin.Unit".
 */
package unnamed

object Unit {
	override fun toString() = "kotlin.Unit"
}
