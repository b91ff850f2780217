package unnamed;

/** A program's episode id as it follows the title in the older screens: " (id)", nothing without one. */
public final class EpisodeFormatter {
    private EpisodeFormatter() {
    }

    public static String format(String episodeId) {
        return episodeId == null || episodeId.trim().isEmpty() ? "" : " (" + episodeId.trim() + ")";
    }
}
