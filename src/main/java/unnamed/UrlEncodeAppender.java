/*
 * Appends one URL-encoded byte per call to a shared StringBuilder: a space becomes '+' or "%20",
 * other bytes go through UrlCharSets.hex or are appended as a raw char.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class UrlEncodeAppender implements Function1 {
    public final boolean $spaceAsPlus;
    public final StringBuilder $this_urlEncode;
    public final boolean $encodeFull;

    public UrlEncodeAppender(boolean z, StringBuilder sb, boolean z2) {
        this.$spaceAsPlus = z;
        this.$this_urlEncode = sb;
        this.$encodeFull = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        Byte b = (Byte) obj;
        byte byteValue = b;
        StringBuilder sb = this.$this_urlEncode;
        if (byteValue == 32) {
            if (this.$spaceAsPlus) {
                sb.append('+');
            } else {
                sb.append("%20");
            }
        } else if (!UrlCharSets.SAFE_CHARS.contains(b) && (this.$encodeFull || !UrlCharSets.UNSAFE_CHARS.contains(b))) {
            sb.append(UrlCharSets.hex(byteValue));
        } else {
            sb.append((char) byteValue);
        }
        return Unit.a;
    }
}
