package unnamed

interface ComponentTypeProvider: DeclarationContainer {
    /**
     * Java class of the component type.
     */
    val componentType: Class<*>
}
