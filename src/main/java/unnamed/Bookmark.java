/*
 * An immutable pair that BookmarkService.getBookmark fills from stored progress: the offset and
 * the maximum offset, both in seconds.
 */
package unnamed;

/** A stored position of the older player's content: where it was left and how far it was watched, in seconds. */
public final class Bookmark {
    /**
     * Both values are kept exactly as given; nothing relates one to the other.
     */
    private final int position;
    private final int duration;

    public Bookmark(int position, int duration) {
        this.position = position;
        this.duration = duration;
    }

    /** Where the content was left, in seconds. */
    public int getPosition() {
        return position;
    }

    /** The furthest position reached, in seconds (the older player's scrubbing limit). */
    public int getDuration() {
        return duration;
    }
}
