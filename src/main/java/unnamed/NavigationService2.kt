package unnamed

/**
 * The navigation's service as ServiceDefinitions2 builds it, on the connection state and the
 * player's service; nothing calls it yet.
 */
class NavigationService2(
    private val connectivity: ConnectivityChecker,
    private val playerService: PlayerService,
)
