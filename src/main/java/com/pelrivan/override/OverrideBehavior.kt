package com.pelrivan.override

/**
 * Defines how the overridden values are handled in relation to the remotely downloaded ones.
 */
public enum class OverrideBehavior {
    /**
     * Only the local overrides are used.
     */
    LOCAL_ONLY,

    /**
     * Local overrides take precedence over the remotely downloaded configuration.
     */
    LOCAL_OVER_REMOTE,

    /**
     * The remotely downloaded configuration takes precedence over the local overrides.
     */
    REMOTE_OVER_LOCAL
}
