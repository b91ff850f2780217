/*
 * Returns the first selected subtitle in a raw list, or null.
 */
package unnamed;

import java.util.List;

import datamanager.models.player.subtitle.SubtitleAudioItem;

/** Picks the subtitle to show among a stream's subtitles: the one that is marked as selected, else none. */
public class SubtitleSelectionService {
    public SubtitleAudioItem select(List list) {
        return findPreferredSubtitle(list);
    }

    public SubtitleAudioItem findPreferredSubtitle(List list) {
        // Elements are cast as they are read, so an element that is not a SubtitleAudioItem throws
        // ClassCastException. An empty list, or one with nothing selected, gives null.
        for (Object o : list) {
            final SubtitleAudioItem item = (SubtitleAudioItem) o;
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }
}
