/*
 * Passes the storage manager, module and fqName unchanged to PackageFragmentBase, adding no
 * members.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class DeserializedPackageFragmentImpl(
    storageManager: LockBasedStorageManager, module: ModuleDescriptor, fqName: FqName
) : PackageFragmentBase(storageManager, module, fqName)
