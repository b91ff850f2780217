package unnamed

/** An older screen's view, as an analytics event named after the screen. */
class ScreenViewEvent(screenName: String, properties: Map<String, String>?) : SimpleTrackingEvent(screenName, properties)
