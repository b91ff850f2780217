/*
 * Single-method factory that turns PresenterArgs into a Presenter, so it can be given as a lambda
 * or method reference.
 */
package unnamed;

public interface PresenterFactory2 {
    Presenter create(PresenterArgs args);
}
