/*
 * Extends ProviderBase with one method returning a non-null value.
 */
package unnamed

interface ValueProvider6 : ProviderBase {
    fun provideValue(): Any
}
