/*
 * A MessageInfo that reports no message set and returns null for both the default instance and the
 * syntax. Callers must cope with those nulls.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ProtoSyntax;

public final class NullMessageInfo implements MessageInfo {
    @Override // unnamed.MessageInfo
    public final boolean isMessageSet() {
        return false;
    }

    @Override // unnamed.MessageInfo
    public final com.google.crypto.tink.shaded.protobuf.x getDefaultInstance() {
        return null;
    }

    @Override // unnamed.MessageInfo
    public final ProtoSyntax getSyntax() {
        return null;
    }
}
