/*
 * A text-to-speech annotation holding a verbatim string. Equality and hash both come only from
 * that string, so two annotations with the same text are interchangeable.
 */
package unnamed

import androidx.compose.ui.text.TtsAnnotation

internal class VerbatimTtsAnnotation(val verbatim: String) : TtsAnnotation() {

  override fun toString(): String {
    return "VerbatimTtsAnnotation(verbatim=$verbatim)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VerbatimTtsAnnotation) return false

    if (verbatim != other.verbatim) return false

    return true
  }

  override fun hashCode(): Int {
    return verbatim.hashCode()
  }
}
