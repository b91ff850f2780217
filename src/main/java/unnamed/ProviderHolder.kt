/*
 * Value interface exposing an optional RuntimeAnnotationAdapter provider.
 */
package unnamed

interface ProviderHolder : BaseValueInterface {
    val provider: RuntimeAnnotationAdapter?
}
