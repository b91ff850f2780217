/*
 * Holds a default message, an info string and an object array, and decodes a flags integer from
 * the start of the info string. The lowest two bits of flags answer isProto2 and getSyntaxVersion.
 */
package unnamed;

public final class ProtoMessageInfo implements TypeAdapter2
{
    public final ProtoMessage messageInfo;
    public final String info;
    public final Object[] objects;
    public final int flags;
    
    public ProtoMessageInfo(final ProtoMessage messageInfo, final String info, final Object[] objects) {
        this.messageInfo = messageInfo;
        this.info = info;
        this.objects = objects;
        // An empty info string throws StringIndexOutOfBoundsException here. A first char below
        // U+D800 is used as the flags directly.
        final char char1 = info.charAt(0);
        if (char1 < '\ud800') {
            this.flags = char1;
            return;
        }
        // Values from U+D800 up carry 13 bits each and continue into the next char
        int flags = char1 & '\u1fff';
        int n = 13;
        int index = 1;
        char char2;
        while (true) {
            final int n2 = index + 1;
            char2 = info.charAt(index);
            if (char2 < '\ud800') {
                break;
            }
            flags |= (char2 & '\u1fff') << n;
            n += 13;
            index = n2;
        }
        // The final char below U+D800 supplies the top bits, shifted left by 13 for each
        // continuation char. For example, U+E001 followed by U+0002 gives 1 | 2<<13 = 16385.
        this.flags = (flags | char2 << n);
    }
    
    public final String getInfo() {
        return this.info;
    }
    
    public final Object[] getObjects() {
        return this.objects;
    }
    
    @Override
    public final boolean isProto2() {
        // Bit 1 marks proto2; for example, flags 3 gives true here and version 1 below.
        return (this.flags & 0x2) == 0x2;
    }
    
    @Override
    public final int getSyntaxVersion() {
        // Bit 0 alone picks version 1, and when it is clear the version is 2, whatever bit 1
        // holds.
        if ((this.flags & 0x1) == 0x1) {
            return 1;
        }
        return 2;
    }
    
    @Override
    public final ProtoMessage getDefaultInstance() {
        return this.messageInfo;
    }
}
