/*
 * Calls start() on each Startable in list order, once for every initialize() call; an exception
 * from one start stops the ones after it.
 */
package unnamed

/**
 * App-wide setup that must be in place before anything else runs (the Rx error handler, the
 * activity tracker): TVUniverseApplication calls initialize() right after Koin has started, before
 * the LoginManager and the Startables.
 */
class AppInitializer(private val initializers: List<Startable>) {
    fun initialize() {
        initializers.forEach { it.start() }
    }
}
