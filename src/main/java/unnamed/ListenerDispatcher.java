/*
 * One adapter that implements several callback interfaces over a single delegate, which each
 * method casts to its own type. The delegate must therefore match the methods that are actually
 * called. The kind field picks the behaviour only in accept and apply; invoke and onFailure
 * forward to static methods on SimpleBasePlayer and RemoteConfigManager.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

import com.google.firebase.perf.config.RemoteConfigManager;

import dk.torletro.content.models.movie.network.MovieSectionDataApiClient;

public final class ListenerDispatcher implements Completion, Callback, ResultListener, ListenerSet.Event {
    public final int kind;
    public final Object delegate;

    public ListenerDispatcher(int n, Object delegate) {
        this.kind = n;
        this.delegate = delegate;
    }

    @Override
    public void accept(Object value) {
        // Both branches do the same thing: the value is passed to the delegate cast as a
        // LambdaDispatcher.
        switch (this.kind) {
            case 2: {
                ((LambdaDispatcher)this.delegate).invoke(value);
                break;
            }

            default: {
                ((LambdaDispatcher)this.delegate).invoke(value);
                break;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        // Kind 0 runs a ConfigInitializer and casts its result to ConfigResult; every other kind
        // maps section data with the delegate as a SectionDataMapper.
        switch (this.kind) {
            case 0: {
                ConfigInitializer initializer = (ConfigInitializer) this.delegate;
                Intrinsics.checkNotNullParameter(value, "p0");
                return (ConfigResult) initializer.invoke(value);
            }

            default: {
                return MovieSectionDataApiClient.mapSectionData((SectionDataMapper) this.delegate, value);
            }
        }
    }

    @Override
    public void invoke(Object state) {
        SimpleBasePlayer.R((SimpleBasePlayer.State) this.delegate, (Player.Listener) state);
    }

    @Override
    public void onFailure(Exception e) {
        RemoteConfigManager.a((RemoteConfigManager) this.delegate, e);
    }
}
