/*
 * Abstract presenter on PresenterCore whose subclasses must supply getPresenterState.
 */
package unnamed

abstract class BasePresenter(
    state: PresenterState,
    owner: PresenterOwner
) : PresenterCore(state, owner) {

    abstract fun getPresenterState(): ProtoClassIndex

}
