package dk.torletro.tvuniverse.appstarters.starters

import dk.soltanex.coroutine.collect

import unnamed.AppStarter
import unnamed.StateFlowProvider
import unnamed.TombstoneHandler

class TombstoningAppStarter(
    private val stateFlowProvider: StateFlowProvider,
    private val tombstoneHandler: TombstoneHandler,
) : AppStarter {
    override fun start() {
        // Holds the first state seen since the last reset; null means no state has been seen yet.
        var initialTombstoningState: Boolean? = null
        stateFlowProvider.stateFlow().collect {
            if (initialTombstoningState == null) {
                initialTombstoningState = it
            }
            //Reset tombstoning data, only when coming from not tombstoning to tombstoning
            if (it && initialTombstoningState == false) {
                initialTombstoningState = null
                tombstoneHandler.reset(null)
            }
        }
    }
}
