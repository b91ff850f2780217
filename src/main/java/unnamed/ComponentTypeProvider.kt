/*
 * Declares a Kotlin declaration container that also exposes its component's Java class.
 */
package unnamed

import kotlin.reflect.KDeclarationContainer

interface ComponentTypeProvider: KDeclarationContainer {
    val componentType: Class<*>
}
