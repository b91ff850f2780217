/*
 * One adapter standing in for several single-method interfaces, with each method casting delegate
 * to the type it needs. accept forwards to a SectionHeaderFactory, map picks a mapper by kind,
 * applyDouble runs a colour transfer with TransferParams, and invoke hands a player State and a
 * Player.Listener to SimpleBasePlayer.S. An instance works only for the methods that match its
 * delegate; the others throw ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class MultiFunctionAdapter implements Callback, Completion, Consumer2, ListenerSet.Event {
    public final int kind;
    public final Object delegate;

    public MultiFunctionAdapter(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void accept(Object p0) {
        ((SectionHeaderFactory) this.delegate).invoke(p0);
    }

    @Override
    public Object map(Object p0) {
        // kind is read only here. Values 1, 2 and 3 select their own delegate types, any other
        // value uses SourceMapper, and the casts on each result check the returned type.
        switch (kind) {
            case 1:
                ModuleDispatcher moduleDispatcher = (ModuleDispatcher) this.delegate;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (List) moduleDispatcher.invoke(p0);
            case 2:
                TakeRecordings takeRecordings = (TakeRecordings) this.delegate;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (List) takeRecordings.invoke(p0);
            case 3:
                CompletableMapper completableMapper = (CompletableMapper) this.delegate;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (CompletableResult) completableMapper.invoke(p0);
            default:
                SourceMapper sourceMapper = (SourceMapper) this.delegate;
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (SourceResult) sourceMapper.invoke(p0);
        }
    }

    @Override
    public double applyDouble(double p0) {
        float[] fArr = ColorTransfer.VALUES;
        return ColorTransfer.transfer((TransferParams) this.delegate, p0);
    }

    @Override
    public void invoke(Object p0) {
        SimpleBasePlayer.S((SimpleBasePlayer.State) this.delegate, (Player.Listener) p0);
    }
}
