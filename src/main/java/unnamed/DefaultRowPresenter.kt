/*
 * A content presenter that adds nothing to its base class.
 */
package unnamed

class DefaultRowPresenter : BaseContentPresenter()
