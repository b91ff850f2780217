/*
 * Serves one of two roles depending on which constructor built it. Built from four providers, its
 * fields hold those providers, and get() resolves each of them into the arguments of a new
 * FrameProcessor. Built with no arguments, it holds a FrameBuilder prototype and a LookupMap, and
 * getOrCreate hands out one copy of the prototype per key, remembering the last key and copy in
 * lastKey and cachedValue. Each method casts the fields to the types of its own role, so it must
 * only be called on an instance from the matching constructor.
 */
package unnamed

import java.util.concurrent.Executor

class DependencyProvider2 : ValueProvider {

    val prototype: Any

    val cache: Any

    var lastKey: Any? = null

    var cachedValue: Any? = null

    constructor(
        builderProvider: InstanceProvider,
        frameBuilderProxyFactoryProvider: InstanceProvider,
        framePoolLimitProvider: CacheProvider,
        hashCodeFrameProvider: InstanceProvider
    ) {
        prototype = builderProvider
        cachedValue = frameBuilderProxyFactoryProvider
        cache = framePoolLimitProvider
        lastKey = hashCodeFrameProvider
    }

    constructor() {
        prototype = FrameBuilder()
        val emptyGroup = MapStorage.emptyGroup
        cache = LookupMap<Any?, FrameBuilder>()
    }

    override fun get(): Any {
        val builder = (prototype as InstanceProvider).get() as Executor
        val frameBuilderProxyFactory = (cachedValue as InstanceProvider).get() as ProxyFactory
        val framePoolLimit = (cache as CacheProvider).get() as PoolLimit
        val hashCodeFrame = (lastKey as InstanceProvider).get() as HashCodeFrame
        return FrameProcessor(builder, frameBuilderProxyFactory, framePoolLimit, hashCodeFrame)
    }

    // Returns the copy of the prototype kept for the given key, creating it on first use
    fun getOrCreate(hashCodeFrame: Any?): FrameBuilder {
        var frameBuilder = cachedValue as FrameBuilder?
        if (lastKey !== hashCodeFrame || frameBuilder == null) {
            @Suppress("UNCHECKED_CAST")
            val frameCache = cache as LookupMap<Any?, FrameBuilder>
            var entry = frameCache.get(hashCodeFrame)
            if (entry == null) {
                val protoFrameBuilder = prototype as FrameBuilder
                val copy = FrameBuilder()
                copy.first = protoFrameBuilder.first
                copy.second = protoFrameBuilder.second
                frameCache.set(hashCodeFrame, copy)
                entry = copy
            }
            frameBuilder = entry
            lastKey = hashCodeFrame
            cachedValue = frameBuilder
        }

        return frameBuilder
    }
}
