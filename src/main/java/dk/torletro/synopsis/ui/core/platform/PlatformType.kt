package dk.torletro.synopsis.ui.core.platform

/**
 * Different types of platforms the synopsis UI can run on.
 */
enum class PlatformType {
    /**
     * A target platform, which represents Smart TVs
     */
    SMART_TV,

    /**
     * Represents mobile platforms, which are not bound to a TV target, like phones or tablets
     */
    MOBILE
}
