package unnamed

class TitleMessageOkDialogPresenter {
  /**
   * All instances compare equal and share one hash code.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TitleMessageOkDialogPresenter) return false
    return true
  }

  override fun hashCode(): Int = javaClass.hashCode()

  override fun toString(): String = "TitleMessageOkDialogPresenter(title=null, message=null, action=null)"
}
