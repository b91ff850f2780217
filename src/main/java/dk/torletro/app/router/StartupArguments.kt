package dk.torletro.app.router

/** Options for opening the startup screen (TorleTroStartupScreenRouter.openStartupScreenWithOptions). */
interface StartupArguments
