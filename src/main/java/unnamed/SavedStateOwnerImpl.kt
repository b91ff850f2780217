/*
 * Gives a saveable registry delegate its own lifecycle and saved-state registry. On construction
 * it restores from the Bundle the delegate holds under the SavedStateRegistry key. It then
 * registers a provider that saves back under that same key. All other saveable calls go straight
 * to the delegate.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.Lifecycle

class SavedStateOwnerImpl(private val owner: SaveableRegistryDelegate) : SaveableRegistry, StateRegistryOwner {
  private val savedStateController = StateRegistryController(StateRegistryImpl(this, OwnerCallback(1, this)))
  private val lifecycleRegistry = androidx.lifecycle.o(this, false)
  private val savedStateRegistry: StateRegistry = savedStateController.registry as StateRegistry

  init {
    // A missing value, or one that is not a Bundle, restores from null.
    savedStateController.performRestore(owner.consumeRestored(
      "androidx.savedstate.SavedStateRegistry"
    ) as? Bundle)

    owner.registerProvider(
      "androidx.savedstate.SavedStateRegistry",
      // Provides this owner's saved state under the same key.
      SaveStateCallback(1, this)
    )
  }

  override fun canBeSaved(value: Any?) = owner.canBeSaved(value)
  override val lifecycle: Lifecycle get() = lifecycleRegistry
  override fun registerProvider(key: String, provider: ComposeNodeFactory<*>) = owner.registerProvider(key, provider)
  override fun performSave(): Map<String, List<Any?>> = owner.performSave()
  override fun consumeRestored(key: String): Any? = owner.consumeRestored(key)

  override fun getSavedStateRegistry(): StateRegistry = savedStateRegistry
}
