/*
 * Singleton states that a SearchUiState carries in its error field.
 */
package dk.soltanex.search.ui

sealed class SearchState {
    object Idle : SearchState()
    object Loading : SearchState()
    object NoError : SearchState()
    object QueryTooShort : SearchState()
    object Failed : SearchState()
}
