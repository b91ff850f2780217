/*
 * Exposes a declaration's visibility plus its static, abstract and final flags.
 */
package unnamed

interface Visible : BaseInterface {
    val isStatic: Boolean

    val visibility: DeclarationVisibility

    val isAbstract: Boolean

    val isFinal: Boolean
}
