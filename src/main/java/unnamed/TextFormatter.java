package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

public final class TextFormatter implements ThrowingBiFunction {
    /**
     * The caller's builder is changed and its entire contents are returned: with sb holding "x", j
     * of 5 and str of "s", the result is "x5s".
     */
    public static String appendTo(long j, String str, StringBuilder sb) {
        sb.append(j);

        sb.append(str);

        return sb.toString();
    }

    /**
     * Joins str, the fragment's string form and str2 in that order.
     */
    public static String concatFragment(String str, Fragment obj, String str2) {
        StringBuilder sb = new StringBuilder(str);

        sb.append(obj);

        sb.append(str2);

        return sb.toString();
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        UnitResult unit = (UnitResult) obj;
        ScanState scanState = (ScanState) obj2;
        // Both arguments must be non-null, even though only the second one is returned.
        Intrinsics.checkNotNullParameter(unit, "<unused var>");
        Intrinsics.checkNotNullParameter(scanState, "t2");
        return scanState;
    }
}
