/*
 * Turns a Method into a MethodHandle that calls it non-virtually as if from PlaybackApi; warmUp
 * does nothing.
 */
package unnamed;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public final class ReflectionHelper {

    public static MethodHandle unreflectSpecialMethod(MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        return lookup.unreflectSpecial(method, PlaybackApi.class);
    }

    public static void warmUp() {
    }
}
