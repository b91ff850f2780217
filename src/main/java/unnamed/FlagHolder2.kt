package unnamed

/**
 * Holds one boolean, fixed at construction and never changed.
 */
class FlagHolder(@JvmField val enabled: Boolean)
