/*
 * Holds one shared Config, created with false and passed once through ConfigSetup(1).
 */
package unnamed

object DefaultConfig {
    @JvmField
    val defaultConfig = run {
        val setup = ConfigSetup(1)
        val config = Config(false)
        setup(config)
        config
    }
}
