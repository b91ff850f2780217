/*
 * Gathers unrelated helpers behind three interfaces: small static string and date utilities, a
 * serializer that writes a protobuf message into an exactly sized byte array, an identity function
 * on doubles, and an HMAC key parser. The parser checks the type URL and the key version. It then
 * builds HMAC parameters from the stored key length, tag size, hash and prefix type, and finally
 * builds the key from those parameters, the key bytes and the entry's id requirement.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.logging.Logger;

public final class HmacProtoSerializer implements ProtoSerializer, MessageSerializer.Listener, KeyParser {
    /**
     * Only the right source is resolved; the left value is null-checked with message, and a null
     * result from resolve fails with rightMessage.
     */
    public static Validated getChecked(Source left, String message, Source right, String rightMessage) {
        Intrinsics.checkNotNullExpressionValue(left, message);
        Validated resolved = right.resolve();
        Intrinsics.checkNotNullExpressionValue(resolved, rightMessage);
        return resolved;
    }

    public static String concat(String t1, String t2) {
        return new StringBuilder(t1).append(t2).toString();
    }

    /**
     * The pattern is compiled on every call, so an invalid pattern throws IllegalArgumentException
     * from DateTimeFormatter.ofPattern.
     */
    public static String formatDate(String pattern, ZonedDateTime time, String message) {
        String res = DateTimeFormatter.ofPattern(pattern).format(time);
        Intrinsics.checkNotNullExpressionValue(res, message);
        return res;
    }

    public static void appendAll(StringBuilder builder, String a1, String b1, String c1) {
        builder.append(a1);
        builder.append(b1);
        builder.append(c1);
    }

    @Override
    public Object apply(Object input) {
        com.google.firebase.perf.v1.g message = (com.google.firebase.perf.v1.g)input;
        message.getClass();

        try {
            // The array is allocated with the length message.a() returns. After message.e writes
            // into it, a nonzero codedOutput.E() stops with IllegalStateException; otherwise the
            // whole array is returned.
            int serializedSize = message.a();
            byte[] bytes = new byte[serializedSize];
            Logger logger = CodedOutputStream.e;
            CodedOutputStream.a codedOutput = new CodedOutputStream.a(bytes, serializedSize);
            message.e(codedOutput);
            if (codedOutput.E() != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            } else {
                return bytes;
            }
        }
        catch(IOException e) {
            // An IOException while writing is rethrown as an unchecked RuntimeException with the
            // cause attached.
            throw new RuntimeException(message.n("byte array"), e);
        }
    }

    @Override
    public double identity(double value) {
        return value;
    }

    @Override
    public Key parseKey(KeyEntry serialization) throws GeneralSecurityException {
        KeyAccess digestRegistry = KeyAccess.DEFAULT;
        // The type URL must match exactly. Any other URL throws IllegalArgumentException before
        // parsing, and because this throw sits outside the try, it is not turned into
        // GeneralSecurityException.
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        } else {
            try {
                HmacKeyProto hmacKeyProto = HmacKeyProto.parseFrom(serialization.value, com.google.crypto.tink.shaded.protobuf.k.a());
                // Only version 0 is accepted; a stored version of 1, for example, fails with
                // GeneralSecurityException.
                if (hmacKeyProto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } else {
                    HmacParams.Builder builder = new HmacParams.Builder();
                    builder.keySize = null;
                    builder.tagSize = null;
                    builder.hashType = null;
                    builder.variant = HmacParams.Variant.DEFAULT;
                    // The key size is the byte length of the stored key value, so a 32-byte value
                    // gives keySize 32. The variant comes from the entry's prefix type, not from
                    // the key proto.
                    builder.keySize = hmacKeyProto.getKeyValue().size();
                    builder.tagSize = hmacKeyProto.getParams().getTagSize();
                    builder.hashType = HmacProtoConverter.toHashType(hmacKeyProto.getParams().getHash());
                    builder.variant = HmacProtoConverter.toVariant(serialization.prefixType);
                    HmacParams hmacParams = builder.build();
                    HmacKeyData.Builder keyBuilder = new HmacKeyData.Builder();
                    keyBuilder.keyBytes = null;
                    keyBuilder.idRequirement = null;
                    keyBuilder.parameters = hmacParams;
                    keyBuilder.keyBytes = KeyMaterial.copyFrom(hmacKeyProto.getKeyValue().x(), digestRegistry);
                    keyBuilder.idRequirement = serialization.idRequirement;
                    return keyBuilder.build();
                }
            } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                throw new GeneralSecurityException("Parsing HmacKey failed");
            }
        }
    }
}
