/*
 * Always-enabled ordering step over a phase context with three phases, in order: before, state,
 * after.
 */
package unnamed

class PhaseOrderStep : OrderStepBase<PhaseContext, Unit>(beforePhase, statePhase, afterPhase) {
    override val enabled: Boolean = true

    companion object {
        val beforePhase: ScopedVisitor = ScopedVisitor(1, "Before")
        val statePhase: ScopedVisitor = ScopedVisitor(1, "State")
        val afterPhase: ScopedVisitor = ScopedVisitor(1, "After")
    }
}
