/*
 * Collects plugin setup in insertion-ordered maps keyed by plugin key. install combines each
 * configure block with any earlier one for that key, and registers an installer only the first
 * time a key is seen.
 */
package unnamed

class PluginConfigBuilder<T : EngineConfig> {

  val configurers = LinkedHashMap<Any?, Any?>()
  val installers = LinkedHashMap<Any?, Any?>()
  val pendingPlugins = LinkedHashMap<Any?, Any?>()
  var onConfigure: Function1<in T, NoResult> = ConfigureBlock(2)

  var pipelineEnabled: Boolean = true
  var receivePipelineEnabled: Boolean = true

  init {
    val developmentMode = io.ktor.util.a.a
  }

  /**
   * Installs a given plugin with a configuration callback.
   */
  fun <TBuilder, TPlugin> install(
    plugin: ClientPlugin<out TBuilder, TPlugin>,
    configure: Function1<in TBuilder, NoResult>
  ) {
    val configurers = this.configurers
    val block = configurers[plugin.key] as Function1<*, *>?
    val updateBlock = ChainedConfigure(1, block, configure)

    configurers[plugin.key] = updateBlock
    val installers = this.installers
    // Repeat installs only extend the configuration; the first PluginInstaller stays.
    if (installers.containsKey(plugin.key)) return
    installers[plugin.key] = PluginInstaller(4, plugin)
  }
}
