package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;

/**
 * The fields of an older synopsis screen's analytics event about the content shown: the event, the
 * content (id, type, title), where the screen was opened from and whether the content is shown as
 * related content. The tracker takes them as a hit (AnalyticsTracker.send).
 */
public final class PlayEventBuilder {
    private final Map<String, String> fields = new LinkedHashMap<>();

    private PlayEventBuilder() {
    }

    public static PlayEventBuilder build(SynopsisState state, String eventName, String entryPoint, boolean relatedContent) {
        final PlayEventBuilder builder = new PlayEventBuilder();
        builder.fields.put("event", eventName);
        if (state != null) {
            builder.put("content_id", FavoriteHandler.favoriteId(state));
            builder.put("content_type", state.contentType != null ? state.contentType.name() : null);
            if (state.tvProgram != null) {
                builder.put("title", state.tvProgram.getTitle());
            } else if (state.movieInfo != null) {
                builder.put("title", state.movieInfo.getPresentableTitle());
            }
        }
        builder.put("entry_point", entryPoint);
        builder.fields.put("related_content", String.valueOf(relatedContent));
        return builder;
    }

    private void put(String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }

    public Map<String, String> toHit() {
        return new LinkedHashMap<>(fields);
    }
}
