/*
 * Collects unrelated static helpers for bit packing, byte encoding, value checks, a
 * connectivity-probe connection, remembered Compose padding and CardView shape upkeep. The card
 * methods work as a pair. setRadius syncs the RoundedCardDrawable with the CardView's
 * compat-padding and corner-overlap flags, then always calls updatePadding. updatePadding reads
 * the drawable's padding and radius to set the card's content padding. The class has no instance
 * fields; the static fields only hold shared instances and a cache slot.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.cardview.widget.CardView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

@SharedHelper
public final class ViewHelpers implements ConfigSupplier {
    public static ViewHelpers cachedInstance;
    public static CachedValue cache;
    public static final ViewHelpers paddingHelper = new ViewHelpers();
    public static final ViewHelpers connectivityHelper = new ViewHelpers();
    public static final ViewHelpers defaultHelper = new ViewHelpers();

    @Override
    public Object buildConfig() {
        List list = FlagDefinitions.all;
        return com.google.android.gms.internal.measurement.r0.b.zza().H();
    }

    /**
     * Packs two floats bit for bit into one long, with first in the high 32 bits and other in the
     * low 32. Masking other with 0xFFFFFFFF keeps its sign extension out of the high half. For
     * example, 1.0f (0x3F800000) and -0.0f (0x80000000) give 0x3F80000080000000.
     */
    public static final long packFloats(float first, float other) {
        int marker = FloatPairs.marker;
        return (((long) Float.floatToRawIntBits(first)) << 32) | (((long) Float.floatToRawIntBits(other)) & 4294967295L);
    }

    /**
     * Throws IllegalArgumentException when the character at index is not a hyphen. An index
     * outside the string makes charAt throw StringIndexOutOfBoundsException instead.
     */
    public static final void validateHyphen(int index, String str) {
        if (str.charAt(index) != '-') {
            String message = "Expected '-' (hyphen) at index 8, but was " + str.charAt(index);
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Encodes the low endIndex bytes of value as two output bytes each, filling bArr from
     * startIndex up to startIndex + 2 * endIndex, with the least significant byte's pair last.
     * Each table entry supplies both bytes: its low 8 bits go to the later slot and the next 8
     * bits to the earlier slot. For example, with startIndex 0 and endIndex 2, the lowest byte's
     * pair fills [2] and [3] and the next byte's pair fills [0] and [1].
     */
    public static final void putLongBytes(long value, byte[] bArr, int startIndex, int endIndex) {
        long j = value;
        int i = startIndex + (endIndex * 2);
        int i2 = endIndex;
        while (true) {
            i2--;
            if (i2 >= 0) {
                int i3 = (int) (j & 255);
                int i4 = HexDigits.lookupTable[i3];
                bArr[i - 1] = (byte) i4;
                int i5 = i4 >> 8;
                i -= 2;
                bArr[i] = (byte) i5;
                j >>= 8;
            } else {
                return;
            }
        }
    }

    /**
     * The min check comes first, so when min > max, clamp(5, 10, 0) returns 10 and clamp(15, 10,
     * 0) returns 0.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Rebuilds the fixed URL with an explicit port 80 and wraps the connection with Firebase
     * Performance monitoring. Two-second connect and read timeouts, no redirect following and no
     * caching mean the caller sees that server's own response quickly. The connection is returned
     * unconnected for the caller to open.
     */
    public static HttpURLConnection openConnectivityCheckConnection() throws IOException {
        URL url = new URL("http://clients3.google.com/generate_204");
        URLConnection openConnection = new URL(url.getProtocol(), url.getHost(), 80, url.getFile()).openConnection();
        HttpURLConnection instrument = (HttpURLConnection) FirebasePerfUrlConnection.instrument(openConnection);
        instrument.setConnectTimeout(2000);
        instrument.setReadTimeout(2000);
        instrument.setInstanceFollowRedirects(false);
        instrument.setUseCaches(false);
        return instrument;
    }

    /**
     * Returns the object held in the composer slot, unless the OR of the four per-key results is
     * true or the slot holds androidx.compose.runtime.a.a_2.a. In either of those cases a new
     * object is built from 6, 12, 8 and 8 and stored in the slot.
     */
    public static androidx.compose.material.c rememberPaddingValues(androidx.compose.runtime.a composer) {
        composer.f(380403812);
        Object[] objArr = {new Dimension(6), new Dimension(12), new Dimension(8), new Dimension(8)};
        composer.f(-568225417);
        boolean z = false;
        for (int i = 0; i < 4; i++) {
            z |= composer.N(objArr[i]);
        }
        Object remembered = composer.g();
        if (z || remembered == androidx.compose.runtime.a.a_2.a) {
            remembered = new androidx.compose.material.c(6, 12, 8, 8);
            composer.H(remembered);
        }
        composer.L();
        androidx.compose.material.c result = (androidx.compose.material.c) remembered;
        composer.L();
        return result;
    }

    /**
     * Requires a CardView.a whose field a holds a RoundedCardDrawable; any other type throws
     * ClassCastException.
     */
    public static RoundedCardDrawable getCardBackground(CardDelegate cardDelegate) {
        return (RoundedCardDrawable) ((CardView.a) cardDelegate).a;
    }

    /**
     * A null key fails the Intrinsics check first. An entry that is absent, null or not a Bundle
     * makes getBundle return null, which leads to an IllegalArgumentException naming the key.
     */
    public static final Bundle getRequiredBundle(Bundle bundle, String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        Bundle bundle2 = bundle.getBundle(str);
        if (bundle2 != null) {
            return bundle2;
        }
        throw new IllegalArgumentException(StringUtils.concat("No valid saved state was found for the key '", str, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
    }

    /**
     * Two nulls or the same reference are equal, and a null a against a non-null b is not; in
     * every other case a.equals(b) decides.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a != null) {
            return a.equals(b);
        }
        return false;
    }

    /**
     * The drawable's bounds are rebuilt and redrawn only when the radius or either flag changed.
     * Padding is recomputed on every call regardless.
     */
    public void setRadius(CardDelegate cardView, float radius) {
        RoundedCardDrawable cardBackground = getCardBackground(cardView);
        CardView.a delegate = (CardView.a) cardView;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.this$0.getPreventCornerOverlap();
        if (radius != cardBackground.radius || cardBackground.insetForPadding != useCompatPadding || cardBackground.insetForRadius != preventCornerOverlap) {
            cardBackground.radius = radius;
            cardBackground.insetForPadding = useCompatPadding;
            cardBackground.insetForRadius = preventCornerOverlap;
            cardBackground.updateBounds(null);
            cardBackground.invalidateSelf();
        }
        updatePadding(cardView);
    }

    /**
     * Without compat padding, all four arguments to a are zero. With it, the shadow padding is
     * rounded up (3.2 becomes 4), the horizontal value goes to the first and third arguments and
     * the vertical value to the second and fourth.
     */
    public void updatePadding(CardDelegate cardView) {
        CardView.a delegate = (CardView.a) cardView;
        if (!delegate.this$0.getUseCompatPadding()) {
            delegate.a(0, 0, 0, 0);
            return;
        }
        RoundedCardDrawable cardBackground = getCardBackground(cardView);
        float f = cardBackground.padding;
        float f2 = cardBackground.radius;
        CardView cardView2 = delegate.this$0;
        int horizontal = (int) Math.ceil((double) CardShadowMetrics.horizontalPadding(f, f2, cardView2.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil((double) CardShadowMetrics.verticalPadding(f, f2, cardView2.getPreventCornerOverlap()));
        delegate.a(horizontal, vertical, horizontal, vertical);
    }
}
