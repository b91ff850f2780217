/*
 * Typed descriptor that pairs a Kotlin type with a receiver value and prints both together.
 */
package unnamed;

public final class ExtensionReceiver extends AbstractTypedDescriptor {
    public final ReceiverValue receiver;

    public ExtensionReceiver(kotlin.reflect.jvm.internal.impl.descriptors.a descriptor, TypeDescriptor2 kotlinType, HasType hasType) {
        super(kotlinType, hasType);
        // Super runs first, so the superclass already has the type before this null check.
        if (kotlinType != null) {
            this.receiver = (ReceiverValue) descriptor;
            return;
        }
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver", "<init>"));
    }

    @Override
    public final String toString() {
        // For example, type T and receiver r print as "T: Ext {r}".
        return getType() + ": Ext {" + this.receiver + '}';
    }
}
