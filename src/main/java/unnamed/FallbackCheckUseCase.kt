/*
 * Wraps the suspending fallback check in an Rx Single. rxSingle runs the closure's coroutine on
 * each subscription and casts its result, so a result of another type fails the Single.
 */
package unnamed

import dk.torletro.startup.domain.StartupPreCheckState
import dk.torletro.startup.ui.FallbackCheckUseCaseBuildClosure
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * The fallback check of the startup pre-check, as a Single for StartupCheckViewModel.
 */
class FallbackCheckUseCase(val fallbackChecker: FallbackChecker) {
    fun build(): Single<StartupPreCheckState> {
        val check = FallbackCheckUseCaseBuildClosure(this)
        return rxSingle { check(this) as StartupPreCheckState }
    }
}
