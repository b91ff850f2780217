/*
 * Groups four helpers: argument access for measurement commands, a string-builder shortcut, a
 * callback that rethrows its argument, and a parser from ChaCha20Poly1305 key entries to key
 * parameters. sneakyThrow lets accept throw checked throwables without declaring them.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

public final class OperandHelper
implements PrimitiveKeyManager.PrimitiveParser,
Callback {
    public static Object getElement(zzbl command, int count, ArrayList arguments, int index) {
        // Arguments are checked against the command name and count before reading. An index
        // outside the list still throws IndexOutOfBoundsException from get.
        ArgumentChecker.checkArguments(command.name(), count, arguments);
        return arguments.get(index);
    }

    public static String appendAndGet(StringBuilder stringBuilder, boolean value, char suffix) {
        // Returns the builder's whole content, not only what was appended. For example, "x" with
        // true and ';' gives "xtrue;".
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    // Rethrows the given throwable as is, checked or not.
    @Override
    public void accept(Object object) {
        // A non-Throwable argument throws ClassCastException instead.
        throw OperandHelper.<RuntimeException>sneakyThrow((Throwable) object);
    }

    @Override
    public KeyParameters convert(KeyEntry entry) throws GeneralSecurityException {
        // The URL must match exactly. A mismatch throws IllegalArgumentException, not
        // GeneralSecurityException.
        if (!entry.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        com.google.crypto.tink.shaded.protobuf.k registry = com.google.crypto.tink.shaded.protobuf.k.a();
        try {
            ChaCha20Poly1305KeyProto chaCha20Poly1305KeyProto = ChaCha20Poly1305KeyProto.parseFrom(entry.value, registry);
            if (chaCha20Poly1305KeyProto.getVersion() == 0) {
                SecretAccess secretAccess = SecretAccess.TOKEN;
                // The key bytes are wrapped with the SecretAccess token. The prefix type and id
                // requirement come straight from the entry.
                return r90.B(OutputPrefixConverter.fromProto(entry.prefixType), SnackbarInsetsListener.wrap(chaCha20Poly1305KeyProto.getKeyValue().x(), secretAccess), entry.idRequirement);
            }
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
