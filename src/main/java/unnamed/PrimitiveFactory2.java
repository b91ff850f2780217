package unnamed;

import java.security.GeneralSecurityException;

/**
 * Turns keyset entries holding primitives of type B into one primitive of type P.
 */
public interface PrimitiveFactory2<B, P> {
  /**
   * Returns the class of the primitive for this factory.
   */
  Class<P> getPrimitiveClass();

  /**
   * Returns the class of the input primitive.
   */
  public Class<B> getKeyClass();

  /**
   * Returns a primitive for {@code keysetEntries}.
   */
  P getPrimitive(com.google.crypto.tink.c<B> keysetEntries)
      throws GeneralSecurityException;
}
