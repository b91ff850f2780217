/*
 * Classifies what the player is about to play. It maps PlayType values onto these constants and
 * reduces each constant to a short content-type string.
 */
package datamanager.models.player;

import datamanager.models.PlayType;

import java.io.Serializable;

/**
 * Describes what type of content we got coming
 */
public enum PlayerContentType implements Serializable {
  live_tv,
  start_over,
  movie,
  tv_show,
  archive,
  program_series,
  recorded_tv,
  download;

  /**
   * Any PlayType not listed falls back to live_tv, and this method never produces program_series
   * or download.
   */
  public static PlayerContentType from(final PlayType playType) {
    switch (playType) {
      case MOVIE:
        return PlayerContentType.movie;
      case TV_SHOW:
        return PlayerContentType.tv_show;
      case LIVE:
        return PlayerContentType.live_tv;
      case LIVE_STARTED_OVER:
        return PlayerContentType.start_over;
      case ARCHIVE:
        return PlayerContentType.archive;
      case RECORDED:
        return PlayerContentType.recorded_tv;
      default:
        return PlayerContentType.live_tv;
    }
  }

  /**
   * Gets the content type enum in a string format.
   *
   * @param playerContentType - the enums
   *
   * @return string representation of the enums
   */
  public static String getContentTypeString(final PlayerContentType playerContentType) {
    // download has no case, so for it the empty string is returned. movie and tv_show both give
    // "vod", and program_series shares "archive" with archive.
    String contentType = "";
    switch (playerContentType) {
      case live_tv:
        contentType = "liveTv";
        break;
      case start_over:
        contentType = "startOver";
        break;
      case movie:
      case tv_show:
        contentType = "vod";
        break;
      case archive:
      case program_series:
        contentType = "archive";
        break;
      case recorded_tv:
        contentType = "nPVR";
        break;
    }
    return contentType;
  }
}
