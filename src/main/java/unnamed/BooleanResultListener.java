/*
 * Sends PlayerCommand.a.a to the session's a only when the received Event's a is true; a false
 * value leaves the session untouched.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanResultListener implements db4 {
    public final PlayerSession session;

    public BooleanResultListener(final PlayerSession session) {
        this.session = session;
    }

    @Override
    public final void d(final Object o) {
        final PlayerSession session = this.session;
        Intrinsics.checkNotNullParameter(session, "this$0");
        Intrinsics.checkNotNullParameter((Object)o, "it");
        // Unboxing cast: a null a throws NullPointerException, and a non-Boolean throws
        // ClassCastException.
        if ((boolean)((Event)o).a) {
            session.a.a(PlayerCommand.a.a);
        }
    }
}
