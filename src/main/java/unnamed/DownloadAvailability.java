/*
 * Reports true when the download folder already exists or can be created; mkdirs runs only when
 * the folder is missing, and false means creation failed.
 */
package unnamed;

import android.content.Context;

import dk.torletro.hlsoffline.DownloadService;

/**
 * Whether offline downloads can be used on this device: their storage folder must be there.
 */
public final class DownloadAvailability {
    private DownloadAvailability() {
    }

    public static boolean isAvailable(Context context) {
        return DownloadService.getDownloadRoot(context).isDirectory() || DownloadService.getDownloadRoot(context).mkdirs();
    }
}
