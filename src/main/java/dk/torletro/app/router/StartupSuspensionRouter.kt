/*
 * Nests RestartArguments, a StartupArguments with no state of its own.
 */
package dk.torletro.app.router

/** The start after the app was suspended: its restart opens the startup screen with options on. */
class StartupSuspensionRouter {
    class RestartArguments : StartupArguments
}
