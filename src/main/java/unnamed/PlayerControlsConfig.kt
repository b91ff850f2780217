package unnamed

import dk.torletro.play.controls.PlayerControlsType
import org.koin.core.module.Module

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
    val appConfig = Module(false).also { module ->
        module.single<LiveTvStateProvider> { ScopeLiveTvProvider(this) }
        // FragmentFactory is the factory's other name; this one takes nothing (its live controls have no mute button for the state to choose).
        module.factory<PlaybackControlsFactory> { PlaybackControlsFactory() }
    }

}
