package unnamed

/** Marks the start of one of UserInfoChangeObserver's loads; it carries only its kind. */
class ConfigurationHashCallback(val kind: Int)
