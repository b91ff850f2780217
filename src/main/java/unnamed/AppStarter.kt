package unnamed

/**
 * A Startable the Application lists itself (TorleTroApplication.startables).
 */
interface AppStarter : Startable
