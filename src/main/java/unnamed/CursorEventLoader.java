/*
 * Serves two unrelated callbacks with three untyped captured objects, whose meaning depends on
 * which callback runs. As a cursor function, apply turns every remaining row of an events cursor
 * into a TransportEvent and loads out-of-line payloads from the event_payloads table. It appends a
 * StoredEvent for each row to the captured list, using owner as the TransportContext. As a
 * listener event, invoke passes the same three objects, as event time, format and decoder reuse
 * evaluation, to DefaultAnalyticsCollector.l along with the listener.
 */
package unnamed;

import android.database.Cursor;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.ArrayList;
import java.util.HashMap;

public final class CursorEventLoader implements ListenerSet.Event, EventStore.CursorFunction {
    public final Object store;
    public final Object events;
    public final Object owner;

    public CursorEventLoader(Object store, Object events, Object owner) {
        this.store = store;
        this.events = events;
        this.owner = owner;
    }

    @Override
    public Object apply(Object cursor0) {
        Cursor cursor = (Cursor) cursor0;

        EventStore eventStore = (EventStore) this.store;
        eventStore.getClass();
        // Reads from the cursor's current position to its end, and this method does not close the
        // cursor.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // A nonzero column 7 means the payload bytes are in column 5 of this row; zero means
            // they are stored as separate chunk rows.
            boolean inlinePayload = cursor.getInt(7) != 0;
            TransportEvent.Builder builder = new TransportEvent.Builder();

            builder.metadata = new HashMap();
            String transportName = cursor.getString(1);
            // A row without a transport name ends the whole loop with an exception, and events
            // already appended stay in the list.
            if (transportName == null) {
                throw new NullPointerException("Null transportName");
            }
            builder.transportName = transportName;
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            if (inlinePayload) {
                String encodingName = cursor.getString(4);
                // In both branches, a null encoding column falls back to
                // EventStore.DEFAULT_ENCODING.
                PayloadEncoding named = EventStore.DEFAULT_ENCODING;
                if (encodingName != null) {
                    named = new PayloadEncoding(encodingName);
                }
                builder.payload = new EncodedPayload(named, cursor.getBlob(5));
            } else {
                String encodingName2 = cursor.getString(4);
                PayloadEncoding named2 = EventStore.DEFAULT_ENCODING;
                if (encodingName2 != null) {
                    named2 = new PayloadEncoding(encodingName2);
                }
                // The payload is stored in ordered chunks that are joined here.
                Cursor payloadCursor = eventStore.getDatabase()
                        .query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                byte[] payloadBytes;
                try {
                    ArrayList<byte[]> chunks = new ArrayList<>();
                    int totalLength = 0;
                    // The rows come back ordered by sequence_num, so collecting them in cursor
                    // order keeps the chunks in sequence.
                    while (payloadCursor.moveToNext()) {
                        byte[] chunk = payloadCursor.getBlob(0);
                        chunks.add(chunk);
                        totalLength += chunk.length;
                    }
                    // The array is sized to the sum of the chunk lengths. For example, chunks of 3
                    // and 5 bytes give an 8-byte array, with the second chunk copied at offset 3.
                    // With no chunk rows the payload is empty.
                    payloadBytes = new byte[totalLength];
                    int offset = 0;
                    for (int index = 0; index < chunks.size(); index++) {
                        byte[] part = chunks.get(index);
                        System.arraycopy(part, 0, payloadBytes, offset, part.length);
                        offset += part.length;
                    }
                } finally {
                    // Closing in finally means an exception while reading chunks still closes the
                    // payload cursor.
                    payloadCursor.close();
                }
                builder.payload = new EncodedPayload(named2, payloadBytes);
            }
            // The code stays unset when column 6 is SQL NULL, which keeps that case apart from a
            // stored 0.
            if (!cursor.isNull(6)) {
                builder.code = Integer.valueOf(cursor.getInt(6));
            }
            TransportEvent event = builder.build();
            TransportContext transportContext = (TransportContext) owner;
            // Every event read from this cursor gets the same captured TransportContext.
            StoredEvent dispatchedEvent = new StoredEvent(eventId, transportContext, event);
            ((ArrayList) this.events).add(dispatchedEvent);
        }

        // The result is always null, because events are delivered only through the captured list.
        return null;
    }

    @Override
    public void invoke(Object listener) {
        DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) owner;
        DefaultAnalyticsCollector.l((AnalyticsListener.EventTime) store, (Format) events, decoderReuseEvaluation, (AnalyticsListener) listener);
    }
}
