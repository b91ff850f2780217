package unnamed

import kotlin.reflect.KDeclarationContainer as DeclarationContainer

interface ComponentTypeProvider: DeclarationContainer {
    /**
     * Java class of the component type.
     */
    val componentType: Class<*>
}
