/*
 * Marker ProviderHandle whose only behaviour is printing as NO_SOURCE.
 */
package unnamed;

/**
 * 无来源的 {@link ProviderHandle}
 */
public final class NoSource implements ProviderHandle {
    public NoSource() {
        super();
    }

    @Override
    public final String toString() {
        return "NO_SOURCE";
    }
}
