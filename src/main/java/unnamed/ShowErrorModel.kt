/*
 * Data holder for one error string, compared by value.
 */
package unnamed

data class ShowErrorModel(
    val error: String
)
