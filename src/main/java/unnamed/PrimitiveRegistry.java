/*
 * Keeps the current Registry snapshot in an AtomicReference. Lookups read the snapshot without
 * locking, while additions build a new Registry from a copy and replace the reference.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class PrimitiveRegistry {

  /**
   * Shared instance, created with an empty registry when the class loads.
   */
  public static final PrimitiveRegistry instance = new PrimitiveRegistry();

  public final AtomicReference<Registry> registry;

  public PrimitiveRegistry() {
    Registry.Builder registryBuilder = new Registry.Builder();
    Registry registry = new Registry(registryBuilder);
    this.registry = new AtomicReference<Registry>(registry);
  }

  public final <WrapperPrimitiveT>
      Class<?> getInputPrimitiveClass(Class<WrapperPrimitiveT> wrapperClass)
      throws GeneralSecurityException {
    HashMap primitives =
        registry.get().primitives;
    if (!primitives.containsKey(wrapperClass)) {
      // A wrapper class that was never added raises this exception instead of giving a null
      // result.
      throw new GeneralSecurityException("No input primitive class for " + wrapperClass
          + " available");
    }
    PrimitiveEntry primitiveEntry =
        (PrimitiveEntry) primitives.get(wrapperClass);
    return primitiveEntry.getPrimitiveClass();
  }

  // Copies the current registry, adds the primitive and swaps in the new snapshot.
  public final synchronized void addKeyManager(
      DelegatingPrimitive primitive)
      throws GeneralSecurityException {
    // Synchronized so that two concurrent additions cannot copy the same snapshot, which would let
    // the later set drop the earlier primitive.
    Registry.Builder registryBuilder = new Registry.Builder(registry.get());
    registryBuilder.add(primitive);
    Registry registry = new Registry(registryBuilder);
    this.registry.set(registry);
  }

}
