package unnamed

import kotlin.jvm.internal.Ref

/** Forwards value changes to [owner] and keeps the latest value in [ref]. */
class FloatChangeListener(
  private val owner: RangeValueListener,
  private val ref: Ref.FloatRef
) : Function2Result<Float, Float, Unit> {
  /**
   * [owner] is notified first; [ref] changes only after that call returns.
   */
  override fun invoke(newValue: Float, oldValue: Float) {
    owner.onValueChange(newValue, oldValue)
    ref.element = newValue
  }
}
