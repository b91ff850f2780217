package unnamed

import dk.torletro.play.controls.PlayerControlsType

object PlayerControlsConfig {

    /**
     * qualifiedName is only null for local or anonymous classes. For these named types the !!
     * never throws.
     */
    @JvmField
    val defaultControlsName: String = PlayerControlsType.Default::class.qualifiedName!!

    @JvmField
    val liveTvControlsName: String = PlayerControlsType.LiveTv::class.qualifiedName!!

    @JvmField
    val appConfig = DependencyModule(false).also { module ->
        module.single<LiveTvStateProvider> { ScopeLiveTvProvider(this) }
        module.factory<FragmentFactory> { PlaybackControlsFactory(get()) }
    }

}
