/*
 * Consumer that forwards one media load event: it holds an EventDispatcher and a MediaLoadData,
 * and for each listener it accepts it calls the dispatcher's static e helper with all three.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class EventDispatchConsumer implements Consumer {
    public final Object dispatcher;
    public final Object loadData;

    public EventDispatchConsumer(Object dispatcher, Object loadData) {
        this.dispatcher = dispatcher;
        this.loadData = loadData;
    }

    @Override
    public void accept(Object obj) {
        MediaSourceEventListener.EventDispatcher eventDispatcher =
                (MediaSourceEventListener.EventDispatcher) this.dispatcher;
        MediaLoadData mediaLoadData = (MediaLoadData) this.loadData;
        // The listener comes in as the accepted object, so the same consumer can be applied to
        // each listener in turn.
        MediaSourceEventListener listener = (MediaSourceEventListener) obj;
        MediaSourceEventListener.EventDispatcher.e(eventDispatcher, mediaLoadData, listener);
    }
}
