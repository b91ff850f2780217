/*
 * Declares a message contract: a descriptor, the encoded size, the retained unknown fields, and
 * writing the message to the given output, which may throw IOException.
 */
package unnamed;

import com.google.android.gms.internal.cast_tv.zzgk;

import java.io.IOException;

public interface CastMessage extends MessageBase {
    zzgk getDescriptor();

    int getSerializedSize();

    UnknownFields getUnknownFields();

    void writeTo(com.google.android.gms.internal.cast_tv.s output) throws IOException;
}
