/*
 * Name constants for "suspend": a qualified name and a class identifier in the built-in base
 * package.
 */
package unnamed

@JvmField
val suspendFqName = QualifiedName("kotlin.suspend")

private val suspendClassId = ClassIdentifier(BuiltInNames.basePackage, SimpleName.identifier("suspend"))
