/*
 * Abstract base that holds a KeyBytes and fixes its serialization class to KeyEntry. Subclasses
 * turn a KeyEntry into a ParsedKey and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class PrimitiveKeyManager<SerializationT>
{
    public final KeyBytes keyManager;
    public final Class<SerializationT> serializationClass;
    
    public PrimitiveKeyManager(final KeyBytes keyManager) {
        this.keyManager = keyManager;
        this.serializationClass = (Class<SerializationT>) KeyEntry.class;
    }
    
    public PrimitiveKeyManager() {
        // Always throws NullPointerException, so subclasses must use the KeyBytes constructor.
        throw null;
    }
    
    public abstract ParsedKey toPrimitive(final KeyEntry entry) throws GeneralSecurityException;
    
    public interface PrimitiveParser<SerializationT>
    {
        ParsedKey convert(final KeyEntry entry) throws GeneralSecurityException;
    }
}
