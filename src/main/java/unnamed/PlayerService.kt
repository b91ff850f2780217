package unnamed

/** The player's service as ServiceDefinitions2's NavigationService2 takes it; nothing calls it yet. */
class PlayerService
