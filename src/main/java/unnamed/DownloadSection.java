/*
 * Pairs a title with a list of downloads; the list is stored as given, not copied, and
 * DownloadBinder indexes straight into it.
 */
package unnamed;

import dk.torletro.hlsoffline.model.Download;

import java.util.List;

/**
 * A titled group of offline downloads (movies or series) on the downloads screen.
 */
public class DownloadSection {
    public final List<Download> downloads;
    public final String title;

    public DownloadSection(List<Download> downloads, String title) {
        this.downloads = downloads;
        this.title = title;
    }
}
