/*
 * Holds observable subtitle state for the offline player's layout and keeps the track list it was
 * given by reference. The subtitle button emits that same list each time, so listeners see any
 * in-place changes made to it.
 */
package unnamed;

import android.text.Spanned;

import datamanager.models.player.subtitle.SubtitleAudioItem;
import datamanager.models.player.subtitle.SubtitleMobile;

import java.util.List;

/**
 * The offline player's subtitle state, bound to its layout: the subtitle line and whether it
 * shows, whether the stream has subtitles, and the tracks that the subtitle button offers.
 */
public class SubtitleViewModel {
    public final List<SubtitleAudioItem> subtitleItems;
    public final ObservableValue<List> showSubtitlesEvent = new ObservableValue<>();
    /**
     * Both flags start false, so nothing shows until the player sets them.
     */
    public final ObservableValue<Boolean> hasSubtitles = new ObservableValue<>(false);
    public final ObservableValue<Spanned> subtitleText = new ObservableValue<>();
    public final ObservableValue<Boolean> subtitleVisible = new ObservableValue<>(false);

    public SubtitleViewModel(List<SubtitleAudioItem> subtitleItems) {
        this.subtitleItems = subtitleItems;
    }

    /** The subtitle track marked as chosen, or null for none. */
    public SubtitleMobile getSelectedSubtitle() {
        for (SubtitleAudioItem item : subtitleItems) {
            // The first selected SubtitleMobile wins, and selected items of other types are
            // skipped.
            if (item.isSelected() && item instanceof SubtitleMobile) {
                return (SubtitleMobile) item;
            }
        }
        return null;
    }

    /** The subtitle button: offers the tracks. */
    public void showSubtitles() {
        showSubtitlesEvent.emit(subtitleItems);
    }
}
