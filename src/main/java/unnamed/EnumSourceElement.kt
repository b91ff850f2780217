package unnamed

internal class EnumSourceElement(
    descriptor: IdentifierName,
    private val enumValue: Enum<*>
) : ReflectAnnotationArgument(descriptor), PlaybackSourceProvider {

    /**
     * Resolves the class info of the enum that declares this entry, not of an entry body subclass.
     */
    override fun getConfig(): LayoutInfo {
        val javaClass = enumValue.javaClass
        // Enum entries with a body are subclasses; their enclosing class is the enum itself.
        val enumClass = if (javaClass.isEnum) javaClass else javaClass.enclosingClass
        return ClassLookup.infoOf(enumClass!!)
    }

    /**
     * The entry's name becomes the identifier.
     */
    override fun getState(): IdentifierName = IdentifierName.identifier(enumValue.name)
}
