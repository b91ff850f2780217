/*
 * Holds a default message instance, an info string and an object array. It decodes a flag word
 * from the start of the string, and that word decides the reported syntax and whether the
 * message-set wire format applies.
 */
package unnamed;

public final class RawMessageInfo implements StatusProvider {
    public final String info;
    public final Object[] objects;
    public final ProtoMessage defaultInstance;
    public final int flags;

    public RawMessageInfo(ProtoMessage protoMessage, String str, Object[] objArr) {
        this.defaultInstance = protoMessage;
        this.info = str;
        this.objects = objArr;
        // The flags are packed into the leading chars of the info string, 13 bits per char.
        char first = str.charAt(0);
        // A char below 55296 carries its value whole and ends the encoding; each char at or above
        // it contributes only its low 13 bits (mask 8191). An empty string throws
        // StringIndexOutOfBoundsException.
        if (first < 55296) {
            this.flags = first;
            return;
        }
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        char next;
        while (true) {
            int nextIndex = index + 1;
            next = str.charAt(index);
            if (next < 55296) {
                break;
            }
            value |= (next & 8191) << shift;
            shift += 13;
            index = nextIndex;
        }
        // Example: chars 55297 then 3 give 6145 from the first char, then 6145 | (3 << 13) =
        // 30721.
        this.flags = value | (next << shift);
    }

    public final String getInfo() {
        return this.info;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    @Override // unnamed.StatusProvider
    public final int getSyntax() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        // Bit 1 takes priority: flags 5 give 1, flags 4 give 3 and flags 0 give 2.
        return (i & 4) == 4 ? 3 : 2;
    }

    @Override // unnamed.StatusProvider
    public final ProtoMessage getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override // unnamed.StatusProvider
    public final boolean isMessageSetWireFormat() {
        return (this.flags & 2) == 2;
    }
}
