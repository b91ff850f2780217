package dk.torletro.synopsis.domain.usecase

import kotlinx.coroutines.delay

// Waits one update interval before every tick except the first one.
internal class ContinuousUpdateProgressUseCaseExecuteClosure1x1 :
    suspend (Int) -> Unit {
    /**
     * Tick 0 runs at once, so the first update appears without waiting a full interval.
     */
    override suspend operator fun invoke(tick: Int) {
        if (tick > 0) delay(ContinuousUpdateProgressUseCase.timeoutMillis)
    }
}
