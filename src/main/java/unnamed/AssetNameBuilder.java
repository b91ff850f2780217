/*
 * Builds Conviva session metadata for the older player: Builder composes the asset name,
 * createMetadata fills in the stream type, offline flag, platform name, signed-in viewer and a
 * content-type tag, and createEpisodeMetadata adds the episode tags to that.
 */
package unnamed;

import com.conviva.api.ContentMetadata;

import java.util.HashMap;
import java.util.Map;

import datamanager.models.UserInfo;
import dk.torletro.tvuniverse.TVUniverseApplication;

/**
 * Names the assets that the older player reports to Conviva and builds their session metadata:
 * an asset's name is "[id] name" (a program's "[id] channel - title"), its tags the content type
 * and, for an episode, the show, season and episode.
 */
public class AssetNameBuilder {
    /**
     * Builder has only static methods; this instance offers the same calls through an object
     * reference.
     */
    public static final Builder INSTANCE = new Builder();

    public static final class Builder {
        private Builder() {
        }

        /** A channel's or a movie's asset name. */
        public static String assetName(Object id, String name) {
            // For example, id 42 and name Title give [42] Title; the id may be any object and is
            // turned into text.
            return "[" + id + "] " + name;
        }

        public static String episodeAssetName(String id, String presentableTitle) {
            return assetName(id, presentableTitle);
        }

        public static String programAssetName(int id, String channelName, String title) {
            // For example, 7, Ch and News give [7] Ch - News.
            return assetName(id, channelName + " - " + title);
        }
    }

    public ContentMetadata createMetadata(String assetName, String assetType, boolean live, boolean offline) {
        ContentMetadata metadata = new ContentMetadata();
        metadata.assetName = assetName;
        metadata.streamType = live ? ContentMetadata.StreamType.LIVE : ContentMetadata.StreamType.VOD;
        metadata.isOfflinePlayback = offline;
        metadata.applicationName = "Android";
        // Reads the signed-in user on every call; with no user the viewer id stays null.
        UserInfo user = TVUniverseApplication.getInstance().userManager.userInfo;
        metadata.viewerId = user != null ? user.getId() : null;
        // The map is mutable, so createEpisodeMetadata can add its tags to it.
        Map<String, String> tags = new HashMap<>();
        tags.put("contentType", assetType);
        metadata.custom = tags;
        return metadata;
    }

    public ContentMetadata createEpisodeMetadata(String assetName, String assetType, String episodeName, String episodeNo, int seasonNumber, String tvShow) {
        // Episodes are always reported as on demand and not offline; season 3 becomes the tag text
        // 3.
        ContentMetadata metadata = createMetadata(assetName, assetType, false, false);
        metadata.custom.put("episodeName", episodeName);
        metadata.custom.put("episodeNumber", episodeNo);
        metadata.custom.put("seasonNumber", String.valueOf(seasonNumber));
        metadata.custom.put("show", tvShow);
        return metadata;
    }
}
