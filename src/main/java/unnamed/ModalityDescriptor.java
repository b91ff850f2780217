/*
 * Describes a declaration's modality and visibility, and whether it is actual, expect or external.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

public interface ModalityDescriptor extends DeclarationNode, VisibilityHolder {
    Modality getModality();

    @Override
    MemberVisibility getVisibility();

    boolean isActual();

    boolean isExpect();

    boolean isExternal();
}
