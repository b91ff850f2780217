/*
 * Pairs an animation's final state with the reason it ended, printing both in toString; a separate
 * DAO class builds one entity adapter from its database with the argument 1.
 */
package unnamed

import androidx.compose.animation.core.AnimationEndReason
import androidx.work.impl.WorkDatabase_Impl

class AnimationResult<T, V: AnimationVector>(
    val endState: AnimationState<T, V>,
    val endReason: AnimationEndReason
) {
    override fun toString(): String {
        return "AnimationResult(endReason=$endReason, endState=$endState)"
    }
}

class WorkDatabaseDao(private val database: WorkDatabase_Impl) {
    private val insertionAdapter = WorkEntityAdapter(database, 1)
}
