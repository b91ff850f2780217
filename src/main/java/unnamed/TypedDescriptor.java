package unnamed;

/**
 * A descriptor that also exposes a TypeDescriptor2 through getType().
 */
public interface TypedDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.a {
    TypeDescriptor2 getType();
}
