/*
 * Primitive factory for a given primitive class that hands each KeyProto to a stored accessor; the
 * accessor builds the primitive and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class DelegatingPrimitive extends PrimitiveFactory<KeyProto, Object> {

  public final PrimitiveFactory.PrimitiveAccessor factory;

  public DelegatingPrimitive(final Class primitive, PrimitiveFactory.PrimitiveAccessor accessor) {
    super(primitive);
    factory = accessor;
  }

  @Override
  public final Object toPrimitive(KeyProto wrapper) throws GeneralSecurityException {
    return factory.createPrimitive(wrapper);
  }
}
