/*
 * Creates a new inner Scope of the captured owner from the stored handle and factory args on every
 * invoke, so no instance is reused.
 */
package unnamed;

public final class ScopedFactory implements ComposeNodeFactory {
    public final ScopeHandle handle;
    public final ScopedOwner owner;
    public final FactoryConfig.Args factoryArgs;

    @Override
    public Object invoke() {
        return owner.new Scope(this.handle, this.factoryArgs);
    }

    public ScopedFactory(ScopedOwner owner, ScopeHandle handle, FactoryConfig.Args factoryArgs) {

        this.owner = owner;
        this.handle = handle;
        this.factoryArgs = factoryArgs;
    }
}
