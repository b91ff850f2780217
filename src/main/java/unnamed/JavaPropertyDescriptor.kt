/*
 * Property descriptor built from a getter, an optional setter and a PropertyElement. The base gets
 * the getter's visibility, the element's name, kind DECLARATION and a flag set only when a setter
 * is passed; all three inputs are kept as fields.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

class JavaPropertyDescriptor(
    ownerDescriptor: og,
    getterDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.g,
    setterDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.g?,
    propertyElement: PropertyElement
) : PropertyDescriptorBase(
    ownerDescriptor, AnnotationSet.Defaults.DEFAULT, getterDescriptor.k(),
    getterDescriptor.visibility, setterDescriptor != null, propertyElement.name,
    getterDescriptor.h(), null,
    CallableMemberDescriptor.Kind.DECLARATION, false, null
) {
    val getter = getterDescriptor
    val setter = setterDescriptor
    val property = propertyElement
}
