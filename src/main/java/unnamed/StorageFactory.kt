/*
 * Declares factory methods that take computation objects (KeyedComputation, Computation, or a
 * ComputeFunction with a RecursionHandler). They return storage types from the kotlin.reflect
 * internal storage package, plus one storage manager.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

interface StorageFactory {
    fun createStorageManager(): LockBasedStorageManager.c
    fun <T : Any> createLazyValue(computable: KeyedComputation): LockBasedStorageManager.j<T>
    fun <T : Any> createNullableValue(computable: Computation): LockBasedStorageManager.f<T>
    fun <K : Any, V : Any> createMemoizedFunction(computable: KeyedComputation): LockBasedStorageManager.k<K, V>
    fun <T : Any, R : Any> createCache(computeFunc: ComputeFunction<T, R>, onRecursion: RecursionHandler<T, R>): kotlin.reflect.jvm.internal.impl.storage.b<T, R>
    fun <T : Any> createLazyList(elementFactory: Computation): LockBasedStorageManager.h<T>
}
