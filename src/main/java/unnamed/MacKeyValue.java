/*
 * Holds HMAC key parameters together with an output prefix derived from the variant and the ID
 * requirement. Builder.build checks that parameters and key material are both set and that the key
 * length equals parameters.d. It also checks that an ID requirement is present exactly when the
 * variant is not xk2.c.e. It then computes the prefix and returns the key, whose B and C give back
 * the prefix and parameters.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.annotation.Nullable;

/**
 * An HMAC key.
 *
 * <p>An HMAC key is defined by its HMAC parameters ({@link xk2}) and an output prefix built
 * from the optional ID requirement. Instances of this class are immutable.
 */
@Immutable
public final class MacKeyValue extends qk3 {
    @Override
    public final c50 B() {
        return outputPrefix;
    }

    @Override
    public final rk3 C() {
        return parameters;
    }

    public final xk2 parameters;
    public final c50 outputPrefix;

    public MacKeyValue(xk2 parameters, c50 outputPrefix) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
    }

    /** Builder for HmacKeys. */
    public static final class Builder {
        @Nullable public xk2 parameters;
        @Nullable public ng5 keyMaterial;
        @Nullable public Integer idRequirement;

        public final MacKeyValue build() throws GeneralSecurityException {
            if (parameters == null || keyMaterial == null) {
                throw new GeneralSecurityException(
                        "Cannot build without parameters and/or key material");
            }
            // The key bytes are read from keyMaterial.a, cast to c50, and only their length is
            // compared.
            if (parameters.d != ((c50) keyMaterial.a).a.length) {
                throw new GeneralSecurityException("Key size mismatch");
            }
            xk2.c newVariant = xk2.c.e;
            if (parameters.f != newVariant && idRequirement == null) {
                throw new GeneralSecurityException(
                        "Cannot create key without ID requirement with parameters with ID requirement");
            }
            if (parameters.f == newVariant && idRequirement != null) {
                throw new GeneralSecurityException(
                        "Cannot create key with ID requirement with parameters without ID requirement");
            }

            c50 rawOutputAttribute;
            // Variant e gets an empty prefix. Variants d and c get 0x00 followed by the 4-byte
            // big-endian ID, and variant b gets 0x01 followed by the ID; for ID 258 with variant b
            // the prefix is 01 00 00 01 02.
            if (parameters.f == newVariant) {
                rawOutputAttribute = c50.a(new byte[0]);
            } else if (parameters.f == xk2.c.d || parameters.f == xk2.c.c) {
                rawOutputAttribute = c50.a(ByteBuffer.allocate(5).put((byte) 0).putInt(
                        idRequirement).array());
            } else if (parameters.f == xk2.c.b) {
                rawOutputAttribute = c50.a(ByteBuffer.allocate(5).put((byte) 1).putInt(
                        idRequirement).array());
            } else {
                // Reached only for a variant not handled by the branches above.
                throw new IllegalStateException("Unknown HmacParameters.Variant: " + parameters.f);
            }

            return new MacKeyValue(parameters, rawOutputAttribute);
        }
    }
}
