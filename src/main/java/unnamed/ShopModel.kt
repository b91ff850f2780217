package unnamed

/** What the channel shop screen needs: analytics, its settings, the user's token and the shop's address. */
class ShopModel(
    val tracker: EventListener,
    val settings: ShopSettings,
    val tokenProvider: LoginManager,
    val channelShopUrl: String,
)
