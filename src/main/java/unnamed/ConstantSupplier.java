/*
 * Returns the shared ColorConstants.INSTANCE on every invoke and allocates nothing.
 */
package unnamed;

public final class ConstantSupplier implements ComposeNodeFactory {
    @Override
    public final Object invoke() {
        return ColorConstants.INSTANCE;
    }
}
