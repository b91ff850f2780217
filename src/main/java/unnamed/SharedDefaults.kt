/*
 * Holds DispatchMode.standard in a static field as the default dispatcher.
 */
package unnamed

object SharedDefaults {
  @JvmField
  val DEFAULT_DISPATCHER: DispatchMode = DispatchMode.standard
}
