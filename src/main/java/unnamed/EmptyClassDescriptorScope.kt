/*
 * A class descriptor scope whose getContributedDescriptors always returns an empty list.
 */
package unnamed

internal class EmptyClassDescriptorScope(
    storageManager: StorageFactory,
    containingClass: ContainingClass
) : AbstractClassDescriptorScope(storageManager, containingClass) {

    override fun getContributedDescriptors(): List<kotlin.reflect.jvm.internal.impl.descriptors.e> =
        emptyList()
}
