/*
 * A thin MessageBuilder2 subclass that passes its stub straight to the superclass constructor.
 */
package unnamed;

public final class CastEventListenerStub extends MessageBuilder2 implements MessageBuilderOwner {
    public CastEventListenerStub(com.google.android.gms.internal.cast.h2 stub) {
        super(stub);
    }
}
