/*
 * Holds the Fallback controls type's simple class name and a default ConfigBuilder, both built
 * once on first access.
 */
package unnamed

import dk.torletro.play.controls.PlayerControlsType

internal object PlayerControlsDefaults {
    val fallbackName: String = PlayerControlsType.Fallback::class.java.simpleName
    val defaultSettings: ConfigBuilder = ConfigBuilder(false).also(ConfigBuilderBlock(1))
}
