package unnamed

import org.koin.core.context.GlobalContext

/** The older screens' parts of the app: the signed-in session (the channel shop's API client sends its token and id). */
class ApplicationComponent(@JvmField val userSession: UserSession) {
    /** The user's channels and their order on the backend (the older sort screen's). */
    @JvmField
    val channelRepository: ChannelRepository = GlobalContext.get().get<ChannelOrderRepository>()

    /** The older REST data layer (the application's). */
    fun getApiManager(): ApiManager = dk.torletro.tvuniverse.TVUniverseApplication.instance.apiManager
}
