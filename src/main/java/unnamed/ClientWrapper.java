/*
 * Passes the given client to the message builder base and adds nothing of its own.
 */
package unnamed;

public final class ClientWrapper extends MessageBuilder2 implements MessageBuilderOwner {
    public ClientWrapper(com.google.android.gms.internal.cast.h2 h2Var) {
        super(h2Var);
    }
}
