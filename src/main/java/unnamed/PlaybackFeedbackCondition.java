/*
 * Has one abstract method, so a Java or Kotlin lambda can stand in for it.
 */
package unnamed;

/** A condition on a finished playback for asking the user for feedback. */
public interface PlaybackFeedbackCondition {
    boolean shouldReport();
}
