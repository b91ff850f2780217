/*
 * Three behaviours share one function type: kind 0 resolves the captured qualified name with the
 * given resolver, kind 1 tests a callable declaration's class against the built-in mapped classes,
 * and any other kind adds a parameter to a function spec.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

/** Function object shared by several lambdas; [kind] selects the body and [payload] holds its captured value. */
class DispatchFunction7(
    val kind: Int,
    val payload: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A wrong type for p1 or payload under the chosen kind throws ClassCastException.
                val resolver = p1 as NameResolver
                val fqName = payload as QualifiedName
                return resolver.resolve(fqName)
            }
            1 -> {
                p1 as CallableMemberDescriptor

                // Fake overrides, delegations and synthesized members always give false here.
                if (CallableMemberDescriptor.Kind.DECLARATION == p1.kind) {
                    val fq = p1.containingDeclaration as ClassDeclaration
                    val classId = ClassIdResolver.getClassId(fq)
                    return BuiltInClassMappings.mappedClasses.containsKey(classId)
                }
                return false
            }
            else -> {
                val builder = p1 as SignatureEnhancements.ClassSpec.FunctionSpec
                val stream = payload as String
                builder.parameter(stream, QualifierPresets.defaultQualifiers, QualifierPresets.defaultQualifiers)
                return Unit
            }
        }
    }
}
