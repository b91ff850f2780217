/*
 * Creates, once at class load, four static objects for XChaCha20Poly1305 keys, two of which are
 * built from the same type URL bytes. getParamsFor maps an output prefix type to one of three
 * fixed templates.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

@Immutable
public final class XChaCha20Poly1305Constants {

    public static final PrimitiveKeyManager primitiveKeyManager;

    public static final ObjectHolder keyTemplate;

    public static final KeyManagerEntry keyManagerEntry;

    public static final KeyTemplateEntry rawKeyTemplate;

    static {
        // The type URL is converted once here and shared by keyTemplate and rawKeyTemplate.
        KeyBytes keyTemplateTypeUrl =
                TypeUrls.typeUrlBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        primitiveKeyManager =
                new PrimitiveKeyManager(XChaCha20Poly1305Proto.class);
        keyTemplate =
                new ObjectHolder(keyTemplateTypeUrl);
        keyManagerEntry =
                new KeyManagerEntry(XChaCha20Poly1305Key.class);
        ErrorMessageFormatter formatter = new ErrorMessageFormatter(5);
        rawKeyTemplate = new KeyTemplateEntry(keyTemplateTypeUrl, formatter);
    }

    public static XChaCha20Poly1305Proto.Templates getParamsFor(OutputPrefixType outputPrefixType)
            throws GeneralSecurityException {

        // CRUNCHY and LEGACY share the legacy template. Any other value throws
        // GeneralSecurityException quoting its number.
        return switch (outputPrefixType) {
            case TINK -> XChaCha20Poly1305Proto.Templates.tinkTemplate;
            case CRUNCHY, LEGACY -> XChaCha20Poly1305Proto.Templates.legacyTemplate;
            case RAW -> XChaCha20Poly1305Proto.Templates.rawTemplate;
            default -> throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        };
    }
}
