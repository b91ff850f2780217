package unnamed

/** The older screens' parts of the app: the signed-in session (the channel shop's API client sends its token and id). */
class ApplicationComponent(@JvmField val userSession: UserSession)
