/*
 * Holds AES-CMAC parameters together with a KeyBytes value and exposes both through the
 * AeadParameters getters. The nested builder collects parameters, key material and an optional ID
 * requirement. It checks that the key length matches the parameters and that an ID requirement is
 * given exactly when the variant needs one. It then derives the variant's prefix bytes and passes
 * them to the key constructor.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.annotation.Nullable;

@Immutable
public final class AesCmacKey extends AeadParameters {
    public final AesCmacParameters parameters;
    public final KeyBytes keyBytes;

    public AesCmacKey(AesCmacParameters aesCmacParameters, KeyBytes keyBytes) {
        this.parameters = aesCmacParameters;
        this.keyBytes = keyBytes;
    }

    @Override
    public final KeyBytes getKeyBytes() {
        return keyBytes;
    }

    @Override
    public final KeyParameters getParameters() {
        return parameters;
    }

    public static final class AesCmacKeyBuilder {
        @Nullable
        public AesCmacParameters parameters = null;
        @Nullable
        public SnackbarInsetsListener keyMaterial = null;
        @Nullable
        public Integer idRequirement = null;

        public final AesCmacKey build() throws GeneralSecurityException {
            if (parameters != null && keyMaterial != null) {
                // The key material's target is read as KeyBytes; with parameters of keySize 16, a
                // 32-byte array fails the check below.
                int byteCount = ((KeyBytes) keyMaterial.target).bytes.length;
                if (parameters.keySize != byteCount) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                AesCmacParameters.Variant variant = AesCmacParameters.Variant.WITHOUT_ID;
                AesCmacParameters.Variant variant2 = parameters.variant;
                // WITHOUT_ID forbids an ID requirement and every other variant demands one, so
                // either mismatch throws before any prefix is built.
                if (variant2 != variant && idRequirement == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                } else if (variant2 == variant && idRequirement != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                } else {
                    KeyBytes identifier;
                    if (variant2 == variant) {
                        identifier = KeyBytes.fromArray(new byte[0]);
                    } else if (variant2 == AesCmacParameters.Variant.WITH_ID_PREFIX_0 || variant2 == AesCmacParameters.Variant.WITH_ID_PREFIX_0_ALT) {
                        // idRequirement cannot be null here because of the checks above;
                        // ByteBuffer writes big-endian, so ID 0x01020304 gives the prefix 00 01 02
                        // 03 04.
                        byte[] byteArray = ByteBuffer.allocate(5).put((byte) 0).putInt(idRequirement).array();
                        identifier = KeyBytes.fromArray(byteArray);
                    } else if (variant2 == AesCmacParameters.Variant.WITH_ID_PREFIX_1) {
                        // Same five-byte layout with marker byte 1, so ID 7 gives 01 00 00 00 07.
                        byte[] byteArray = ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement).array();
                        identifier = KeyBytes.fromArray(byteArray);
                    } else {
                        // Unlike the input checks, which throw GeneralSecurityException, an
                        // unhandled variant throws an unchecked exception.
                        throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + parameters.variant);
                    }
                    return new AesCmacKey(parameters, identifier);
                }
            } else {
                throw new GeneralSecurityException("Cannot build without parameters and/or key material");
            }
        }
    }
}
