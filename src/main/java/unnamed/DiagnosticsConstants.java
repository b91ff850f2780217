/*
 * Holds one process-wide HashMap, entries, which is created empty the first time the class is
 * loaded; nothing in this class puts anything into it.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class DiagnosticsConstants {

    public static final HashMap entries;

    static {
        new HashSet(Arrays.asList(new String[]{"app_update", "review"}));
        new HashSet(Arrays.asList(new String[]{"native", "unity"}));
        entries = new HashMap();
        StringBuilderHelper.build("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ")
                .concat("PlayCoreVersion");
    }
}
