/*
 * Pairs each of two list kinds with its own path pattern string.
 */
package dk.torletro.navigation.ui.placeholders.emptylist

internal enum class SlingTypeEnum(val pattern:String) {
  RECORDINGS("npvr/recordings"),
  FAVORITES("users/lastliked"),
  ;
  companion object {
  }
}
