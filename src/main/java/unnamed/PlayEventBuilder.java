/*
 * Fills event fields in three ways. build() returns a builder whose toHit() copies its map, while
 * forMovie and forContent fill a PlayEvent directly; each skips null values through its own put.
 * The static channel counts read a shop config's channel list and match each channel's dialog
 * action. Every map is a LinkedHashMap, so keys stay in the order they were put.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import datamanager.models.MovieInfo;
import datamanager.models.PlayType;
import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.PlayableContent;
import dk.torletro.tvuniverse.channelshop.api.models.Channel;
import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig;
import dk.torletro.tvuniverse.channelshop.api.models.DialogAction;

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
        // event and related_content skip the null-checking put; related_content is always "true"
        // or "false".
        builder.fields.put("event", eventName);
        // A null state leaves out content id, type and title, so only event, entry point and
        // related content remain.
        if (state != null) {
            builder.put("content_id", FavoriteHandler.favoriteId(state));
            builder.put("content_type", state.contentType != null ? state.contentType.name() : null);
            // A TV program's title wins over a movie's; with neither, no title field is written.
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

    /** A movie's (or an episode's) play event. */
    public static PlayEvent forMovie(MovieInfo movie, PlayType playType, String sourceTag, boolean relatedContent,
                                     String entryPoint, Boolean casting) {
        final PlayEvent event = new PlayEvent();
        // movie is used without a null check; null string arguments just leave their field out.
        event.put("content_id", movie.getId());
        event.put("title", movie.getPresentableTitle());
        event.put("play_type", playType != null ? playType.name() : null);
        event.put("source", sourceTag);
        event.put("entry_point", entryPoint);
        event.put("related_content", String.valueOf(relatedContent));
        // A null casting flag is reported as "false", so this field is always present.
        event.put("casting", String.valueOf(Boolean.TRUE.equals(casting)));
        return event;
    }

    /** The play event of what a player plays (a movie, a channel, a program). */
    public static PlayEvent forContent(PlayableContent content, String sourceTag) {
        final PlayEvent event = new PlayEvent();
        event.put("content_id", content.getId());
        event.put("title", content.getTitle());
        event.put("play_type", content.getPlayType() != null ? content.getPlayType().name() : null);
        event.put("source", sourceTag);
        return event;
    }

    private void put(String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }

    public Map<String, String> toHit() {
        // A copy, so changes to the returned hit do not reach the builder's map.
        return new LinkedHashMap<>(fields);
    }

    /** The channel counts of a shop change, for its tracking event: added, removed and their difference. */
    public static int getAddedChannelCount(ChannelShopConfig config) {
        return count(config, DialogAction.ADD);
    }

    public static int getRemovedChannelCount(ChannelShopConfig config) {
        return count(config, DialogAction.DELETE);
    }

    /** Added less removed channels. */
    public static int getDiffChannelCount(ChannelShopConfig config) {
        // Walks the channel list twice. Example: channels marked ADD, ADD and DELETE give 2 added,
        // 1 removed and a difference of 1; more removals than additions give a negative result.
        return getAddedChannelCount(config) - getRemovedChannelCount(config);
    }

    private static int count(ChannelShopConfig config, DialogAction action) {
        int count = 0;
        // config.getChannels() must not be null, because the loop iterates it directly; null
        // channels inside the list are skipped.
        for (Channel channel : config.getChannels()) {
            // The channel's action string is compared with the enum's toString(); a channel with a
            // null action never matches.
            if (channel != null && action.toString().equals(channel.getDialogAction())) {
                count++;
            }
        }
        return count;
    }
}
