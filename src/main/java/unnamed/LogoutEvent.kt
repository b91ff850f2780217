package unnamed

/** Analytics: the user chose to log out. */
object LogoutEvent : BaseEvent
