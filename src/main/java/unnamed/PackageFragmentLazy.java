package unnamed;

/**
 * Evaluates lazily for one package context. After the null checks it always returns null.
 */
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
    // The check fails early if the context is null, before its module is read.
    NullChecks.checkNotNull("this$0", moduleContext);
    ResolverComponents components = resolver.components;
    QualifiedName packageFqName = moduleContext.module.fqName;
    components.packageFragmentProvider.getClass();
    NullChecks.checkNotNull("packageFqName", packageFqName);
    return null;
  }
}
