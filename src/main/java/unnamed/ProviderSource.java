/*
 * Adds to SourceBase a provider() accessor that returns a ProviderHandle.
 */
package unnamed;

public interface ProviderSource extends SourceBase {
    ProviderHandle provider();
}
