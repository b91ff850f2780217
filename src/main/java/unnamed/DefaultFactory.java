/*
 * Factory whose invoke builds a new DefaultState from zero on every call.
 */
package unnamed;

public final class DefaultFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new DefaultState(0);
    }
}
