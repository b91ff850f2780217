/*
 * Builds the fixed subtitle-selection tracking event from the play event's fields.
 */
package unnamed;

import dk.torletro.tvuniverse.tracking.behavior.mixpanel.events.SubtitleEvent;

/** The subtitle choice's tracking event of what the older player plays (its play event's title and id). */
public class SubtitleEventFactory {
    public static SubtitleEvent create(PlayEvent playEvent) {
        // String.valueOf turns a missing title into "null", while the id and play type pass
        // through as they are and may be null.
        return new SubtitleEvent(String.valueOf(playEvent.fields.get("title")), playEvent.fields.get("content_id"),
                playEvent.fields.get("play_type"), null, null, null, false, false, null, "Select Subtitles", true);
    }
}
