/*
 * Describes one offline download: which asset it is, where its files and cover live locally, and
 * its progress, size, speed, status and expiry dates. Instances travel between Android components
 * as Parcels, so writeToParcel and the Parcel constructor must keep the same field order and
 * sentinels. Identity for equals and hashCode is the vodkaId alone, while compareTo sorts by
 * metadata title, season and episode. getCurrentSize measures the files under downloadRootPath on
 * disk rather than reading a stored field.
 */
package dk.torletro.hlsoffline.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.Date;

public class Download implements Parcelable, Comparable<Download> {

    private String vodkaId;
    private String downloadRootPath;
    private String localStreamUrl;
    private String manifestUrl;
    private String localCoverPath;
    private Metadata metadata;

    /**
     * Null until set; getDownloadStatus turns null into UNKNOWN.
     */
    private DownloadStatus downloadStatus;
    private float downloadProgress;
    private int bitrate;
    private long estimatedSize;
    private int currentDownloadSpeed;

    /**
     * Both dates may be null; in a parcel null is written as -1.
     */
    private Date entitlementExpiryDate;
    private Date offlineKeyExpiryDate;

    public String getVodkaId() {
        return vodkaId;
    }

    public String getDownloadRootPath() {
        return downloadRootPath;
    }

    public String getManifestUrl() {
        return manifestUrl;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * Stores UNKNOWN in place of null the first time, so callers never get null and later reads
     * keep that value.
     */
    public DownloadStatus getDownloadStatus() {
        if (downloadStatus == null) {
            downloadStatus = DownloadStatus.UNKNOWN;
        }
        return downloadStatus;
    }

    public int getBitrate() {
        return bitrate;
    }

    public long getEstimatedSize() {
        return estimatedSize;
    }

    /**
     * Walks the directory at downloadRootPath on every call, so cost grows with the file count;
     * downloadRootPath must be set first.
     */
    public long getCurrentSize() {
        File downloadRoot = new File(getDownloadRootPath());
        return getFolderSize(downloadRoot);
    }

    /**
     * Recursively sums file lengths: a plain file gives its own length, a directory the sum of its
     * children, e.g. files of 100 and 250 bytes plus a subfolder holding 50 give 400. A path that
     * does not exist is not a directory, and File.length gives 0 for it.
     */
    private static long getFolderSize(File f) {
        long size = 0;
        if (f.isDirectory()) {
            for (File file : f.listFiles()) {
                size += getFolderSize(file);
            }
        } else {
            size=f.length();
        }
        return size;
    }

    public float getDownloadProgress() {
        return downloadProgress;
    }

    public String getLocalStreamUrl() {
        return localStreamUrl;
    }

    public String getLocalCoverPath() {
        return localCoverPath;
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = localCoverPath;
    }

    public void setLocalStreamUrl(String localStreamUrl) {
        this.localStreamUrl = localStreamUrl;
    }

    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setVodkaId(String vodkaId) {
        this.vodkaId = vodkaId;
    }

    public void setDownloadRootPath(String downloadRootPath) {
        this.downloadRootPath = downloadRootPath;
    }

    public void setManifestUrl(String manifestUrl) {
        this.manifestUrl = manifestUrl;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setEstimatedSize(long estimatedSize) {
        this.estimatedSize = estimatedSize;
    }

    public int getCurrentDownloadSpeed() {
        return currentDownloadSpeed;
    }

    public void setCurrentDownloadSpeed(int currentDownloadSpeed) {
        this.currentDownloadSpeed = currentDownloadSpeed;
    }

    public void setOfflineKeyExpiryDate(Date offlineKeyExpiryDate) {
        this.offlineKeyExpiryDate = offlineKeyExpiryDate;
    }

    public Date getOfflineKeyExpiryDate() {
        return offlineKeyExpiryDate;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public Date getEntitlementExpiryDate() {
        return entitlementExpiryDate;
    }

    public void setEntitlementExpiryDate(Date entitlementExpiryDate) {
        this.entitlementExpiryDate = entitlementExpiryDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Download download = (Download) o;

        // Only vodkaId decides equality, so it must be non-null before equals or hashCode runs.
        return vodkaId.equals(download.vodkaId);
    }

    @Override
    public int hashCode() {
        return vodkaId.hashCode();
    }

    @Override
    public int compareTo(Download other) {
        // Ordering needs metadata on both sides; otherwise the two compare as equal.
        if (this.metadata != null && other.metadata != null) {
            // Each key is computed only when both sides have it and is 0 otherwise, so a missing
            // title falls through to season and episode.
            int title = (this.metadata.getTitle() != null && other.metadata.getTitle() != null)
                    ? this.metadata.getTitle().compareTo(other.metadata.getTitle()) : 0;

            // Season and episode use plain subtraction of ints, so the sign gives the order:
            // season 2 against season 3 gives -1.
            int season = (this.metadata.getEpisodeInfo() != null && other.metadata.getEpisodeInfo() != null)
                    ? this.metadata.getEpisodeInfo().getSeasonNumber() - other.metadata.getEpisodeInfo().getSeasonNumber() : 0;

            int episode = (this.metadata.getEpisodeInfo() != null && other.metadata.getEpisodeInfo() != null)
                    ? this.metadata.getEpisodeInfo().getNo() - other.metadata.getEpisodeInfo().getNo() : 0;

            // Title decides first, then season, then episode; e.g. same title, same season,
            // episodes 5 and 2 return 3, which places episode 2 first.
            if (title != 0) {
                return title;
            } else if (season != 0) {
                return season;
            } else if (episode != 0) {
                return episode;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public Download() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vodkaId);
        dest.writeString(this.downloadRootPath);
        dest.writeString(this.localStreamUrl);
        dest.writeString(this.manifestUrl);
        dest.writeString(this.localCoverPath);
        dest.writeParcelable(this.metadata, 0);
        // Status is written as its ordinal, with -1 for null, so reordering the DownloadStatus
        // constants changes how stored parcels decode.
        dest.writeInt(this.downloadStatus == null ? -1 : this.downloadStatus.ordinal());
        dest.writeInt(this.bitrate);
        dest.writeInt(this.currentDownloadSpeed);
        dest.writeLong(this.estimatedSize);
        // Dates become epoch milliseconds, with -1 marking null.
        dest.writeLong(this.entitlementExpiryDate != null ? this.entitlementExpiryDate.getTime() : -1);
        dest.writeLong(this.offlineKeyExpiryDate != null ? this.offlineKeyExpiryDate.getTime() : -1);
        dest.writeFloat(this.downloadProgress);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
     * mirrored on the other, or every later value shifts.
     */
    protected Download(Parcel in) {
        this.vodkaId = in.readString();
        this.downloadRootPath = in.readString();
        this.localStreamUrl = in.readString();
        this.manifestUrl = in.readString();
        this.localCoverPath = in.readString();
        this.metadata = in.readParcelable(Metadata.class.getClassLoader());
        int tmpDownloadStatus = in.readInt();
        // -1 restores null, which getDownloadStatus later reports as UNKNOWN; any other value
        // indexes DownloadStatus.values().
        this.downloadStatus = tmpDownloadStatus == -1 ? null : DownloadStatus.values()[tmpDownloadStatus];
        this.bitrate = in.readInt();
        this.currentDownloadSpeed = in.readInt();
        this.estimatedSize = in.readLong();
        long tmpEntitlementExpiryDate = in.readLong();
        this.entitlementExpiryDate = tmpEntitlementExpiryDate == -1 ? null : new Date(tmpEntitlementExpiryDate);
        long tmpOfflineKeyExpiryDate = in.readLong();
        this.offlineKeyExpiryDate = tmpOfflineKeyExpiryDate == -1 ? null : new Date(tmpOfflineKeyExpiryDate);
        this.downloadProgress = in.readFloat();
    }

    /**
     * Android calls this to rebuild Download objects and arrays from a Parcel.
     */
    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel source) {
            return new Download(source);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
