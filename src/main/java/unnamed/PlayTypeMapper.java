package unnamed;

import java.util.Locale;

import datamanager.models.PlayType;

/** A play type as the bookmark API names its item types ("movie", "archive", ...). */
public final class PlayTypeMapper {
    private PlayTypeMapper() {
    }

    public static String toValue(PlayType type) {
        return type.name().toLowerCase(Locale.ROOT);
    }
}
