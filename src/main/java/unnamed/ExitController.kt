package unnamed

/**
 * Injected into StartupCheckFragment (exitViewModel); the fragment calls none of its members.
 */
class ExitController
