package unnamed;

import java.util.Locale;

import datamanager.models.PlayType;
import dk.torletro.legacy.datamodels.Item;

/** A play type as the bookmark API names its item types ("movie", "archive", ...). */
public final class PlayTypeMapper {
    private PlayTypeMapper() {
    }

    public static String toValue(PlayType type) {
        return type.name().toLowerCase(Locale.ROOT);
    }

    /** How far into the item its stored progress is, in percent: the stored percentage, else the offset over the item's length. */
    public static int getProgressPercentage(Item item, ContentProgress progress) {
        if (progress.getPercentage() > 0) {
            return progress.getPercentage();
        }
        int lengthSeconds = item.getLengthInMinutes() * 60;
        return lengthSeconds > 0 ? Math.min(100, progress.getOffsetInSeconds() * 100 / lengthSeconds) : 0;
    }
}
