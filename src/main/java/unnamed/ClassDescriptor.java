package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

/**
 * Describes a Kotlin class: its kind, its modality, its scopes and its constructors.
 */
public interface ClassDescriptor extends TypeParameterOwner, DeclarationContainer {
    ValueWrapper getInnerClassesScope();

    List<ParameterDescriptor> getReceiverParameters();

    boolean isValue();

    ParameterDescriptor getThisReceiver();

    /**
     * The primary constructor may be absent, as it is in interfaces.
     */
    kotlin.reflect.jvm.internal.impl.descriptors.b getPrimaryConstructor();

    ValueWrapper getStaticScope();

    ClassDescriptor getCompanionObject();

    /**
     * Returns the member scope with the given type substitution applied.
     */
    ValueWrapper getSubstitutedMemberScope(Substitution typeSubstitution);

    ClassDescriptor getOriginal();

    ClassKind getKind();

    @Override
    VisibilityValue getVisibility();

    boolean isInline();

    @Override
    Modality getModality();

    Collection<ClassDescriptor> getSealedSubclasses();

    boolean isCompanionObject();

    @Override
    AnnotatedKotlinType getDefaultType();

    @Override
    List<TypeParameter> getDeclaredTypeParameters();

    boolean isData();

    ValueWrapper getMemberScope();

    /**
     * This is relevant only to inline or value classes.
     */
    InlineClassRepresentation<AnnotatedKotlinType> getInlineClassRepresentation();

    Collection<kotlin.reflect.jvm.internal.impl.descriptors.b> getConstructors();

    boolean isFun();
}
