/*
 * Error row with a message and a retry LoadViewState; itemKey wraps rowKey() between two fixed
 * labels.
 */
package unnamed

import dk.torletro.synopsis.SynopsisAction

data class ErrorRowDataModel(
    val message: String,
    val retryAction: SynopsisAction.LoadViewState
) : DetailsListRow() {

    override fun itemKey(): String =
        build(
            "ErrorMessage", rowKey(),
            "RetryButton"
        )
}
