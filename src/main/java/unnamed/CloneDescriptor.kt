/*
 * Supplies a generated member scope whose only function is a synthesized clone: declared, open and
 * protected, with the containing class as its receiver, empty parameter lists and a return type
 * obtained through DescriptorUtilsKt. A new descriptor is built on each call to createFunctions.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.e
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

class CloneDescriptor(c: ValueStorage, containingClass: DeclaredClass) : GeneratedMemberScope(c, containingClass) {

    override fun createFunctions(): List<e> {
        val clone = SimpleFunctionImpl.create(
            containingClass, CLONE_NAME,
            CallableMemberDescriptor.Kind.DECLARATION, SourceElements.NONE
        )
        clone.initialize(
            null, containingClass.thisAsReceiverParameter(), emptyList(),
            emptyList(), emptyList(), DescriptorUtilsKt.e(containingClass).e(),
            Modality.OPEN, Visibilities.PROTECTED
        )
        return listOf<e>(clone)
    }

    companion object {
        private val CLONE_NAME = DeclarationName.identifier("clone")
    }
}
