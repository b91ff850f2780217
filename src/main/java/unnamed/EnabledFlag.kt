/*
 * Immutable holder of a single enabled flag, fixed at construction.
 */
package unnamed

class EnabledFlag(val enabled: Boolean)
