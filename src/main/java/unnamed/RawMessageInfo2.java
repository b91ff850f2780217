/*
 * Holds a message description's default instance, encoded info string and object table. Flag bits
 * are decoded from the start of the string, and they decide the proto syntax and the message set
 * format.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ProtoSyntax;

public final class RawMessageInfo2 implements MessageInfo {
    public final com.google.crypto.tink.shaded.protobuf.x defaultInstance;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo2(com.google.crypto.tink.shaded.protobuf.x defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.encodedInfo = info;
        this.objects = objects;
        // The info string must not be empty, or charAt(0) throws StringIndexOutOfBoundsException.
        // A first char below 0xD800 is the whole value: for example, char 3 gives flags 3.
        char firstChar = info.charAt(0);
        if (firstChar < 0xD800) {
            flags = firstChar;
            return;
        }
        // Chars at or above 0xD800 carry 13 bits each; the first char below 0xD800 ends the value.
        int result = firstChar & 0x1FFF;
        int shift = 13;
        int index = 1;
        char ch;
        while (true) {
            ch = info.charAt(index);
            if (ch < 0xD800) break;
            result |= (ch & 0x1FFF) << shift;
            shift += 13;
            index++;
        }
        // Example: chars 0xD801 then 0x0002 give result 1 and shift 13, so flags = 1 | (2 << 13) =
        // 16385.
        flags = result | (ch << shift);
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        // Example: flags 3 has bit 2 set and reports message set format, while flags 1 does not.
        return (flags & 2) == 2;
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.x getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final ProtoSyntax getSyntax() {
        return (flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
    }

    public final Object[] getObjects() {
        return objects;
    }

    public final String getInfoString() {
        return encodedInfo;
    }
}
