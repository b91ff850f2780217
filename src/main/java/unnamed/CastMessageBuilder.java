/*
 * Concrete builder for one cast message type that adds nothing to MessageBuilder2.
 */
package unnamed;

public final class CastMessageBuilder extends MessageBuilder2 implements MessageBuilderOwner {
  public CastMessageBuilder(com.google.android.gms.internal.cast.h2 message) {
    super(message);
  }
}
