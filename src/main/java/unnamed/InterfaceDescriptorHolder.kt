/*
 * Builds one top-level interface descriptor when the file loads, placing it in a package fragment
 * of the error module. An also block then sets its modality and visibility, adds a single type
 * parameter and creates its type constructor. The order matters, because the constructor reads the
 * parameter list stored just before it.
 */
package unnamed

import java.util.Collections
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.e
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * Descriptor of an abstract interface with a single contravariant type parameter `T`.
 */
@JvmField
val interfaceDescriptor = InterfaceClassDescriptor(
    PackageFragment(ErrorModuleHolder.module, KnownNames.packageName),
    ClassKind.INTERFACE,
    KnownNames.interfaceName.shortName(),
    LockBasedStorageManager.e,
)
    .also {
        it.modality = Modality.ABSTRACT
        it.visibility = VisibilityConstants.interfaceVisibility
        val typeParameters = listOf(
            TypeParameters.createParameter(
                it,
                Variance.IN_VARIANCE,
                DeclarationName.identifier("T"),
                0,
                LockBasedStorageManager.e
            )
        )
        // This guard allows type parameters to be set only once; a second assignment throws.
        if (it.declaredTypeParameters != null) {
            throw IllegalStateException("Type parameters are already set for " + it.name)
        }
        val declaredTypeParameters = ArrayList(typeParameters)
        it.declaredTypeParameters = declaredTypeParameters
        // The type constructor is built from the stored list, the supertypes and the same storage
        // manager.
        it.typeConstructor = ClassTypeConstructor(it, declaredTypeParameters, it.supertypes, it.storageManager)
        // The descriptor has no constructors, so no return type is assigned here.
        for (constructor in Collections.emptySet<e>()) {
            (constructor as ClassConstructor).setReturnType(it.defaultType())
        }
    }
