/*
 * Maps one player subtitle track to a SubtitleMobile.
 */
package unnamed;

import com.drataza.lvmediaplayer.LVSubtitleTrack;

import datamanager.models.player.subtitle.SubtitleMobile;

/** Turns a player's subtitle track into the list item of the subtitle choice. */
public class SubtitleTrackMapper {
    /** The item is marked chosen when the track is selected and a selection counts. */
    public SubtitleMobile toSubtitleItem(LVSubtitleTrack track, boolean keepSelection) {
        // With keepSelection false, every item comes out unselected whatever the track says. The
        // arguments go language, name, selected, type.
        return new SubtitleMobile(track.getLanguage(), track.getName(), keepSelection && track.IsSelected(), track.getSubtitleType());
    }
}
