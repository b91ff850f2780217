/*
 * Classifies each observer class into one of two callback types and caches the answer in
 * callbackCache. getCallbackType first looks for a generated adapter class named after the
 * observer. Failing that, it checks the class's declared methods for a particular annotation, then
 * merges adapter constructors from observer superclasses and interfaces. handlerInfoCache holds
 * the constructors for type 2 classes, and createAdapter instantiates one of them with the
 * observer. Both caches are plain HashMaps with no locking.
 */
package unnamed

import androidx.lifecycle.LifecycleObserver

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap

object LifecycleCallbackResolver {

    /**
     * Holds the type of every classified class, so later lookups, including the recursive ones for
     * supertypes, return without reflection.
     */
    val callbackCache: MutableMap<Class<*>, Int> = HashMap()

    /**
     * Holds constructors for type 2 classes only: either the single generated constructor, or the
     * merged lists of the class's observer superclass and interfaces.
     */
    val handlerInfoCache: MutableMap<Class<*>, List<Constructor<*>>> =
        HashMap()

    /**
     * Passes the observer to a constructor taken from handlerInfoCache; the three reflective
     * failures are rethrown unchecked, and InvocationTargetException carries any exception the
     * constructor itself threw.
     */
    fun createAdapter(
        constructor: Constructor<*>,
        e: LifecycleObserver
    ): androidx.lifecycle.f =
        try {
            constructor.newInstance(e) as androidx.lifecycle.f
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        } catch (e: InstantiationException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        }

    // Returns 1 for reflective callbacks, 2 for generated adapters
    fun getCallbackType(lifecycle: Class<*>): Int {
        val cached = callbackCache[lifecycle]
        if (cached != null) {
            return cached
        }
        val canonicalName = lifecycle.canonicalName
        // Starts as reflective; only a generated adapter, or supertypes that are all of type 2,
        // raise it to 2.
        var callbackType = 1
        if (canonicalName == null) { // anonymous and local classes have no canonical name
            callbackCache[lifecycle] = callbackType
            return callbackType
        }
        // Collects constructors inherited from observer supertypes and stays null when there are
        // none.
        var superclassType: MutableList<Constructor<*>>? = null
        val adapterCtor: Constructor<*>? = try {
            val aPackage: Package? = lifecycle.getPackage()
            // For a nested class Outer.Inner in package p.q, the package prefix and its dot are
            // cut off, and the lookup is p.q.Outer_Inner_LifecycleAdapter.
            var fullClassName = lifecycle.getCanonicalName()!!
            // A class with no package gets no prefix on the adapter name.
            val packageName: String = aPackage?.name ?: ""
            if (packageName.isNotEmpty()) {
                fullClassName = fullClassName.substring(
                    packageName.length + 1
                )
            }
            val adapterName =
                fullClassName.replace(".", "_") + "_LifecycleAdapter"
            val constructor = Class.forName(
                if (packageName.isEmpty()) adapterName else "$packageName.$adapterName"
            ).getDeclaredConstructor(lifecycle)
            // Opened so that createAdapter can call a non-public generated constructor.
            if (!constructor.isAccessible) {
                constructor.isAccessible = true
            }
            constructor
        } catch (e: ClassNotFoundException) {
            // No generated class, so the method scan below decides.
            null
        } catch (e: NoSuchMethodException) {
            // The class exists but lacks a constructor taking the observer type, and this is
            // treated as an error, not as a reason to fall back.
            throw RuntimeException(e)
        }
        if (adapterCtor == null) {
            val infoCache = androidx.lifecycle.b.c
            val hasMethodsCache = infoCache.b
            // Reuses an earlier scan of this class when the shared map has one.
            val cachedHasMethods = hasMethodsCache[lifecycle] as Boolean?
            val hasLifecycleMethods: Boolean
            if (cachedHasMethods == null) {
                // Reading declared methods resolves every signature type, so one method using a
                // class absent on this OS version makes the whole read fail.
                val declaredMethods: Array<Method> = try {
                    lifecycle.declaredMethods
                } catch (e: NoClassDefFoundError) {
                    throw IllegalArgumentException(
                        "The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                        e
                    )
                }
                var found = false
                // Stops at the first annotated method and hands the full method array to
                // infoCache.a.
                for (method in declaredMethods) {
                    if (method.getAnnotation(androidx.lifecycle.q::class.java) != null) {
                        infoCache.a(lifecycle, declaredMethods)
                        found = true
                        break
                    }
                }
                // This loop writes only negative results to the map.
                if (!found) {
                    hasMethodsCache[lifecycle] = false
                }
                hasLifecycleMethods = found
            } else {
                hasLifecycleMethods = cachedHasMethods
            }
            // Annotated methods keep the class reflective; otherwise its type follows its observer
            // supertypes.
            if (!hasLifecycleMethods) {
                val superclass: Class<*>? = lifecycle.superclass
                // Supertypes that are not observers, such as Object, are ignored.
                if (superclass != null && LifecycleObserver::class.java.isAssignableFrom(superclass)) {
                    // One reflective supertype makes this class reflective too, and that result is
                    // cached before returning.
                    if (getCallbackType(superclass) == 1) {
                        callbackCache[lifecycle] = callbackType
                        return callbackType
                    }
                    // The superclass was just classified as type 2, so its list exists; copying it
                    // keeps the addAll calls below from changing the superclass's cached list.
                    superclassType = ArrayList(handlerInfoCache[superclass]!!)
                }
                for (intrface in lifecycle.interfaces) {
                    if (intrface == null || !LifecycleObserver::class.java.isAssignableFrom(intrface)) {
                        continue
                    }
                    if (getCallbackType(intrface) == 1) {
                        callbackCache[lifecycle] = callbackType
                        return callbackType
                    }
                    if (superclassType == null) {
                        superclassType = ArrayList()
                    }
                    superclassType.addAll(handlerInfoCache[intrface]!!)
                }
                // Null means no observer supertype, so the class stays type 1 even without
                // annotated methods.
                if (superclassType != null) {
                    handlerInfoCache[lifecycle] = superclassType
                    callbackType = 2
                }
            }
        } else {
            // A generated adapter decides the type alone, and supertypes are not inspected.
            handlerInfoCache[lifecycle] = listOf(adapterCtor)
            callbackType = 2
        }
        callbackCache[lifecycle] = callbackType
        return callbackType
    }
}
