/*
 * Deferred factory that, when invoked, reads the resolver's components and the module's package
 * name, null-checks the package name and the context, and returns null without creating anything.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PackageFragmentLazy implements ComposeNodeFactory {
  public final LazyPackageResolver owner;
  public final PackageContext moduleContext;

  public PackageFragmentLazy(LazyPackageResolver owner, PackageContext moduleContext) {
    this.owner = owner;
    this.moduleContext = moduleContext;
  }

  @Override
  public final Object invoke() {
    LazyPackageResolver resolver = this.owner;

    PackageContext moduleContext = this.moduleContext;
    // A null context throws here, before moduleContext.module is read on the next lines.
    Intrinsics.checkNotNullParameter(moduleContext, "this$0");
    ResolverComponents components = resolver.components;
    QualifiedName packageFqName = moduleContext.module.fqName;
    // The getClass call throws NullPointerException if the components have no
    // packageFragmentProvider.
    components.packageFragmentProvider.getClass();
    Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
    return null;
  }
}
