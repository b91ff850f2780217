/*
 * Koin factory whose create call passes its context straight to createInstance.
 */
package unnamed

import org.koin.core.definition.BeanDefinition

class DefinitionHolder<T>(definition: BeanDefinition<T>) :
    BeanFactory<T>(definition) {

    override fun create(context: ScopedDefinition): T {
        return createInstance(context)
    }
}
