/*
 * Base for types that carry annotations. withNullability and replaceAttributes forward to the two
 * abstract factory methods that subclasses implement. toString builds a debug form from four parts
 * in order: each rendered annotation in brackets, the constructor text, any type arguments in
 * angle brackets, and a trailing question mark when the type is marked nullable.
 */
package unnamed

abstract class AnnotatedKotlinType : KotlinTypeBase(), TypeWithAnnotations, TypeWrapper {
    override fun withNullability(nullable: Boolean): KotlinTypeBase {
        return makeNullableAsSpecified(nullable)
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): KotlinTypeBase {
        return makeWithAttributes(newAttributes)
    }

    override fun toString(): String {
        var sb = StringBuilder()
        for (annotation in annotations) {
            sb.append("[")
            sb.append(DescriptorRenderer.DEBUG_TEXT.renderAnnotation(annotation, null))
            sb.append("] ")
        }
        sb.append(constructorText())
        if (arguments.isEmpty().not()) {
            arguments.joinTo(sb, ", ", "<", ">")
        }
        if (isMarkedNullable)  {
            sb.append("?")
        }
        return sb.toString()
    }

    abstract fun makeNullableAsSpecified(nullable: Boolean): AnnotatedKotlinType
    abstract fun makeWithAttributes(newAttributes: TypeAttributes): AnnotatedKotlinType
}
