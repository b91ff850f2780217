/*
 * Reports PlayerType.Enabled or Disabled from the LiveTvState that the Koin scope resolves on
 * every call.
 */
package unnamed

import org.koin.core.scope.Scope

class ScopeLiveTvProvider(private val scope: Scope) : LiveTvStateProvider {

    override fun getLiveTvState(): PlayerType {
        val liveTvState = scope.get<LiveTvState>()
        return if (liveTvState.isEnabled()) PlayerType.Enabled else PlayerType.Disabled
    }
}
