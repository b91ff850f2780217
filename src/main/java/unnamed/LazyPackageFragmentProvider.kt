/*
 * Supplies Java package fragments by qualified name, all built on one resolver context that uses
 * an empty type-parameter resolver. Each lookup method goes through getPackageFragment, which
 * looks up the cache of the components' storage manager and builds a fragment only through the
 * lambda passed to it.
 */
package unnamed

import java.util.ArrayList

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class LazyPackageFragmentProvider(components: ResolverComponents) : PackageFragmentSource {
    val context = JavaResolverContext(components, TypeParamResolver.Empty, lazyOf(null))
    val packageFragments: NotNullCache<QualifiedName, JavaPackageFragment> =
        components.storageManager.createNotNullCache()

    @DeprecatedApi
    override fun getPackageFragments(fqName: QualifiedName): List<JavaPackageFragment> {
        // Always holds the single fragment that getPackageFragment returns.
        return ListUtils.listOfNotNull(getPackageFragment(fqName))
    }

    fun getPackageFragment(fqName: QualifiedName): JavaPackageFragment {
        // A new JavaPackageImpl is made on every call, even when the cache already holds a
        // fragment for this name.
        val javaPackage = JavaPackageImpl(fqName)
        val cache = packageFragments as LockBasedStorageManager.b<QualifiedName, JavaPackageFragment>
        return cache.invoke(
            LockBasedStorageManager.e(fqName) { JavaPackageFragment(context, javaPackage) }
        ) as JavaPackageFragment
    }


    override fun getSubPackages(
        fqName: QualifiedName,
        nameFilter: ContentCallback<*, *>
    ): Collection<QualifiedName> =
        getPackageFragment(fqName).subPackages.invoke() ?: emptyList()

    override fun doesPackageExist(fqName: QualifiedName): Boolean {
        JavaPackageImpl(fqName)
        return false
    }

    override fun collectPackageFragments(fqName: QualifiedName, packageFragments: ArrayList<JavaPackageFragment>) {
        PoolingContainerUtils.addIfNotNull(packageFragments, getPackageFragment(fqName))
    }

    override fun toString(): String =
        "LazyJavaPackageFragmentProvider of module ${context.components.module}"
}
