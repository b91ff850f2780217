/*
 * Delegates both its value and its computed check to lazyValue, which is built from the storage
 * manager and computeFunction. refineType returns a new instance on the same storage manager whose
 * computation is RefinedTypeComputation over the refiner and this.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.checker.d

class LazyKotlinType(
  private val storageManager: LockBasedStorageManager,
  private val computeFunction: ComposeNodeFactory<TypeDescriptor2>
) : DelegatingType() {
  private val lazyValue = LockBasedStorageManager.h(storageManager, computeFunction)

  override fun refineType(kotlinTypeRefiner: d): TypeDescriptor2 {
    return LazyKotlinType(storageManager, RefinedTypeComputation(kotlinTypeRefiner, this))
  }

  override fun computeValue() = lazyValue()
  override fun isComputed() = lazyValue.b()
}
