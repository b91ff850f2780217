package unnamed

/** The DRM session of one playback, made for this device's DRM client. */
class DrmSession(val drmClientId: String)
