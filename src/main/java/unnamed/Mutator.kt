/*
 * Declares one suspending mutate that takes a MutatePriority and a suspend block whose first
 * argument is a MutatorScope.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import kotlin.coroutines.Continuation

interface Mutator {
    suspend fun mutate(mutatePriority: MutatePriority, function2: Function2<MutatorScope, Continuation<Unit>, Any?>): Unit
}
