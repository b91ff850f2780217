/*
 * Download states; Download parcels them by ordinal and reports UNKNOWN when no status is set.
 */
package dk.torletro.hlsoffline.model;

public enum  DownloadStatus {
    IN_PROGRESS,
    PAUSED,
    FAILED,
    DOWNLOADED,
    UNKNOWN
}
