/*
 * Two contracts for reading live TV's on/off state: one returns a PlayerType, the other a Boolean.
 */
package unnamed

/** Whether live TV is on ([PlayerType.Enabled]) or off ([PlayerType.Disabled]) (`ScopeLiveTvProvider`). */
interface LiveTvStateProvider {
    fun getLiveTvState(): PlayerType
}

/** Live TV's state as the Koin scope holds it; [ScopeLiveTvProvider] looks it up on each call. */
interface LiveTvState {
    fun isEnabled(): Boolean
}
