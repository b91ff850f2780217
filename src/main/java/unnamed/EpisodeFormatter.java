/*
 * Concatenates the id into the suffix; "12" yields " (12)", and both null and "" yield "".
 */
package unnamed;

/** The episode mark after a program's title in the older rows: " (<episode>)", nothing without one. */
public final class EpisodeFormatter {
    private EpisodeFormatter() {
    }

    public static String format(String episodeId) {
        return episodeId == null || episodeId.isEmpty() ? "" : " (" + episodeId + ")";
    }
}
