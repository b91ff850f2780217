package datamanager.models.player;

import java.io.Serializable;

/**
 * Class describing what a player can do, based on the type of the content and the context of the content.
 * <i>Please note that content types {@link PlayerContentType#live_tv} and {@link PlayerContentType#archive} cannot be
 * used with the single argument factory method. Please use the specific factory method for those elements to create
 * one</i>
 */
public class PlayerCapabilities implements Serializable {
  /**
   * Every flag is final and set only through the factory methods, so an instance is immutable once
   * built.
   */
  private final boolean seek;
  private final boolean binge;
  private final boolean startOver;
  private final boolean pause;
  private final boolean stop;
  private final boolean chromecast;
  private final boolean sessionControl;
  private final boolean skip;
  private final boolean useProgramTimeAsLabels;

  /**
   * The nine booleans are positional and share one type, so reordering them compiles silently.
   * Keep the order in step with every call in from().
   */
  PlayerCapabilities(final boolean seek, final boolean binge, final boolean startOver, final boolean pause,
                     final boolean stop, final boolean chromecast, final boolean sessionControl, final boolean skip,
                     final boolean useProgramTimeAsLabels) {
    this.seek = seek;
    this.binge = binge;
    this.startOver = startOver;
    this.pause = pause;
    this.stop = stop;
    this.chromecast = chromecast;
    this.sessionControl = sessionControl;
    this.skip = skip;
    this.useProgramTimeAsLabels = useProgramTimeAsLabels;
  }

  /**
   * Returns a PlayerCapabilities object based on {@link PlayerContentType}.
   * <p/>
   * <i>Please note that content types {@link PlayerContentType#live_tv} and {@link PlayerContentType#archive} cannot
   * be used with this method. Please use the specific method with parameters for those elements instead, in order to
   * create a player capabilities object</i>
   *
   * @param playerContentType the type of the content
   *
   * @return the capabilities
   */
  public static PlayerCapabilities from(final PlayerContentType playerContentType) {
    // live_tv and archive depend on the context flags, so they are rejected here instead of being
    // silently built with start-over and seeking disabled.
    switch (playerContentType) {
      case archive:
      case live_tv:
        throw new IllegalArgumentException("Illegal player content type used, see javadoc for details");
      // For every other type the context flags are ignored, so passing false changes nothing.
      default:
        return from(playerContentType, false, false, false);

    }
  }

  /**
   * Returns a PlayerCapabilities object based on {@link PlayerContentType} and the context. The context flags are
   * only used by {@link PlayerContentType#live_tv} and {@link PlayerContentType#archive}
   *
   * @param playerContentType  - the type of the content
   * @param startOverEnabled    - is start over enabled ({@link datamanager.models.UserInfo#hasStartOver}). the only
   *                           {@link PlayerContentType} which use this boolean is (live_tv & archive)
   * @param startOverReady     - does a start over already exist?
   *                           the only {@link PlayerContentType} which use
   *                           this boolean is (live_tv & archive)
   * @param archiveCanBeSeeked - can the asset (archive) be seeked
   *                           the only {@link PlayerContentType} which use this boolean is (archive)
   *
   * @return the capabilities
   */
  public static PlayerCapabilities from(final PlayerContentType playerContentType,
                                        boolean startOverEnabled,
                                        final boolean startOverReady, final boolean archiveCanBeSeeked) {
    // Start-over is offered only when the user has it enabled and a start-over already exists. For
    // example, enabled=true with ready=false gives no start-over.
    startOverEnabled = (startOverEnabled && startOverReady);
    switch (playerContentType) {
      case live_tv:
        // Live TV can only stop, not pause or seek, and labels use program time.
        return new PlayerCapabilities(false, false, startOverEnabled, false, true, true, true, false, true);
      case archive:
        // Seek and skip both follow archiveCanBeSeeked, and an archive can pause but not stop.
        return new PlayerCapabilities(archiveCanBeSeeked, false, startOverEnabled, true, false, true, true,
                                      archiveCanBeSeeked, false);
      case start_over:
        return new PlayerCapabilities(false, false, false, true, false, true, true, false, true);
      case movie:
      case recorded_tv:
        return new PlayerCapabilities(true, false, false, true, false, true, true, true, false);
      case tv_show:
        return new PlayerCapabilities(true, true, false, true, false, true, true, true, false);
      case download:
        return new PlayerCapabilities(true, false, false, true, false, true, true, true, false);
      // program_series has no capabilities and lands here, so it throws even through the
      // single-argument from().
      default:
        throw new IllegalArgumentException("Didn't receive a valid enum of type: " +
                                               PlayerContentType.class.getName());
    }
  }

  public boolean supportsSeek() {
    return seek;
  }

  /**
   * Does the player support binge-watch
   *
   * @return true if ui should show binge watch, false otherwise
   */
  public boolean supportsBinge() {
    return binge;
  }

  public boolean supportsStartOver() {
    return startOver;
  }

  public boolean supportsPause() {
    return pause;
  }

  public boolean supportsStop() {
    return stop;
  }

  public boolean supportsChromecast() {
    return chromecast;
  }

  public boolean supportsSessionControl() {
    return sessionControl;
  }

  public boolean supportsSkip() {
    return skip;
  }

  public boolean useProgramTimeAsLabels() {
    return useProgramTimeAsLabels;
  }

}
