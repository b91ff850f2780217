/*
 * Forwards an h2 to MessageBuilder2. The no-argument constructor always throws
 * NullPointerException after calling super(null).
 */
package unnamed;

public final class CastSessionStub2 extends MessageBuilder2 implements MessageBuilderOwner
{
    public CastSessionStub2() {
        super(null);
        throw null;
    }
    
    public CastSessionStub2(final com.google.android.gms.internal.cast.h2 h2) {
        super(h2);
    }
}
