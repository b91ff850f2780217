/*
 * Immutable holder carrying a single Boolean enabled flag.
 */
package unnamed

class FlagHolder2(@JvmField val enabled: Boolean)
