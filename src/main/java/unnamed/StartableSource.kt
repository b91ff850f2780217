package unnamed

/**
 * A Startable registered in Koin and run from the injected Array<Startable>.
 */
interface StartableSource : Startable
