/*
 * An immutable record of one key: its type URL and that URL's ASCII bytes, the key value, material
 * type, output prefix type and optional id requirement. create is the checked way to build one. It
 * requires that RAW prefix keys have no id requirement and that every other prefix type has one.
 * The public constructor skips this check.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.errorprone.annotations.Immutable;

import java.security.GeneralSecurityException;

import javax.annotation.Nullable;

@Immutable
public final class KeyEntry {
    public final String typeUrl;
    public final ByteSequence typeUrlHash;
    public final ByteString value;
    public final KeyData.KeyMaterialType materialType;
    public final OutputPrefixType prefixType;
    @Nullable
    public final Integer idRequirement;

    public KeyEntry(String typeUrl, ByteString value, KeyData.KeyMaterialType materialType, OutputPrefixType prefixType, @Nullable Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.typeUrlHash = ByteConversions.fromAscii(typeUrl);
        this.value = value;
        this.materialType = materialType;
        this.prefixType = prefixType;
        this.idRequirement = idRequirement;
    }

    public static KeyEntry create(String typeUrl, ByteString value, KeyData.KeyMaterialType materialType, OutputPrefixType prefixType, @Nullable Integer idRequirement) throws GeneralSecurityException {
        // For example, RAW with id 5 fails and a non-raw type with null fails, while RAW with null
        // and a non-raw type with 5 both pass.
        if (prefixType == OutputPrefixType.RAW) {
            if (idRequirement != null) {
                throw new GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
            }
        } else if (idRequirement == null) {
            throw new GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
        }
        return new KeyEntry(typeUrl, value, materialType, prefixType, idRequirement);
    }
}
