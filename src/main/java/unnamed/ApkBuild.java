/*
 * Holds a branch build's name and build time; the ordering puts newer builds first.
 */
package unnamed;

/** A branch build that the APK chooser lists: the branch's name and its newest build time; newest first. */
public final class ApkBuild implements Comparable<ApkBuild> {
    public final String name;
    public final long timestamp;

    public ApkBuild(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(ApkBuild other) {
        // The arguments are swapped. For a build at 200 compared with one at 100, this is
        // Long.compare(100, 200) = -1, so the build at 200 sorts first.
        return Long.compare(other.timestamp, timestamp);
    }
}
