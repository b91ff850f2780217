package dk.torletro.settings.model

/** The page a settings page content was opened with. */
typealias SettingsContentModel = SettingsPageArgs
