/*
 * Shared instance with arity 1 whose getType always returns null.
 */
package unnamed;

public final class DefaultTypeProvider extends VisibilityPropagation implements TimestampSource {
    public static final DefaultTypeProvider INSTANCE = new DefaultTypeProvider(1);
    
    public DefaultTypeProvider(int arity) {
        super(arity);
    }
    
    @Override
    public final Class<?> getType() {
        return null;
    }
}
