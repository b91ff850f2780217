package unnamed;

import com.google.crypto.tink.KeyManager;
import java.security.GeneralSecurityException;

public interface KeyManagerLookup {
    /**
     * Returns the {@code KeyManager} for the given {@code typeUrl}.
     */
    public KeyManager getKeyManager(String typeUrl)
            throws GeneralSecurityException;

    /**
     * Returns whether a {@code KeyManager} is available for the given {@code typeUrl}.
     */
    boolean isKeyTypeSupported(String typeUrl);
}
