/*
 * Declares one callback per control action; seekTo gets its target position as an int in
 * milliseconds.
 */
package unnamed;

/** What the older player's controls ask of the player (PlayerController's buttons and seek bar). */
public interface PlayerControlCallback {
    void onBack();

    void play();

    void pause();

    void stop();

    void startOver();

    void seekTo(int positionMs);

    void skipBack();

    void skipForward();

    void onSeekStarted();
}
