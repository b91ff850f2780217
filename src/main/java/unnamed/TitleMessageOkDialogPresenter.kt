package unnamed

class TitleMessageOkDialogPresenter {
  /**
   * All instances compare equal, yet hashCode always throws, so they cannot be hashed.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TitleMessageOkDialogPresenter) return false
    return true
  }

  override fun hashCode(): Int = throw NullPointerException()

  override fun toString(): String = "TitleMessageOkDialogPresenter(title=null, message=null, action=null)"
}
