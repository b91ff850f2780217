/*
 * Bundles several single-method callbacks in one class: the classId given at construction picks
 * what apply does, while the other methods each cast target to one fixed type. An instance works
 * only through the interface that matches what target really holds; any other call fails with a
 * ClassCastException.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import dk.torletro.content.models.contentsection.OptionalContentSection;

import java.util.List;

public final class MultiFunction implements ListenerSet.Event, ValueMapper, SimpleBasePlayer.PositionSupplier, ValueConsumer {
    public final int classId;
    public final Object target;

    public MultiFunction(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Cases 0, 2, 3 and 6 cast the result to the type the caller expects, so a wrong result
        // type fails here; other ids return it unchanged.
        switch (this.classId) {
            case 0:
                return (OptionalContentSection) ((ComposeCallbackAdapter) this.target).invoke(obj);
            case 2:
                return (List) ((ResultCallback) this.target).invoke(obj);
            case 3:
                return (Iterable) ((FunctionAdapter) this.target).invoke(obj);
            case 6:
                return (List) ((FunctionAdapter) this.target).invoke(obj);
            default:
                return ((ComposeCallbackAdapter) this.target).invoke(obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        ((FunctionAdapter) this.target).invoke(obj);
    }

    @Override
    public final long get() {
        return ((Player) this.target).getBufferedPosition();
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.s0((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
    }
}
