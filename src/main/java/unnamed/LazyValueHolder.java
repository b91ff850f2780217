/*
 * Holds one value in a volatile field, visible across threads.
 */
package unnamed;

public class LazyValueHolder {
    public volatile kotlin.reflect.jvm.internal.impl.protobuf.h lazyValue;
}
