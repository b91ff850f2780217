/*
 * When invoked, registers provider under key in the builder's registry, after first removing any
 * saved state for that key. It then returns a RegistryDisposer bound to the same builder, key and
 * provider.
 */
package unnamed;

public final class KeyedProviderFactory implements ContentCallback {
  public final StateHolderRegistry builder;
  public final Object keyRegistry;
  public final StateRegistry provider;

  public KeyedProviderFactory(StateHolderRegistry builder, Object key, StateRegistry provider) {
    this.builder = builder;
    this.keyRegistry = key;
    this.provider = provider;
  }

  @Override
  public final Object invoke(Object wrapper) {
    KeyedMap registered = this.builder.registries;
    Object key = this.keyRegistry;
    // A key that is already registered throws IllegalArgumentException, so each key must be
    // removed before it is used again.
    if (registered.contains(key)) {
      throw new IllegalArgumentException(("Key " + key + " was used multiple times ").toString());
    }
    this.builder.savedStates.remove(key);
    MutableKeyedMap<Object, RegistryEntry> registries = this.builder.registries;
    registries.set(key, this.provider);
    return new RegistryDisposer(this.builder, key, this.provider);
  }
}
