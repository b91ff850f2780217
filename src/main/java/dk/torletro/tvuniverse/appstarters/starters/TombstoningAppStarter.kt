package dk.torletro.tvuniverse.appstarters.starters

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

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
        // start() does not suspend, so the states are collected on the main scope for as long as
        // the app runs.
        MainScope().launch {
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
}
