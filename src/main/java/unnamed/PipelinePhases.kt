/*
 * Response pipeline listing five shared phases in order: Receive, Parse, Transform, State, After.
 * Each phase is built with 1 and its name, and enabled is always true.
 */
package unnamed

class PipelinePhases : PhasePipeline<ReceivedResponse, io.ktor.client.call.a>(
  arrayOf(RECEIVE, PARSE, TRANSFORM, STATE, AFTER)
) {
  override val enabled: Boolean = true

  companion object {
    @JvmField
    val RECEIVE: Phase = Phase(1, "Receive")

    @JvmField
    val PARSE: Phase = Phase(1, "Parse")

    @JvmField
    val TRANSFORM: Phase = Phase(1, "Transform")

    @JvmField
    val STATE: Phase = Phase(1, "State")

    @JvmField
    val AFTER: Phase = Phase(1, "After")
  }
}
