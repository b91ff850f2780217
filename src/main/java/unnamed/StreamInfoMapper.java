/*
 * Callback that turns stream URL info into PlaybackInformation for one asset. It holds the
 * repository, media asset, player type and asset captured when it was built. On invoke it asks the
 * repository for a playback strategy for that media asset and player type, applies the strategy to
 * the asset paired with the stream info, and wraps the result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.asset.model.data.Asset;
import dk.soltanex.media.info.EitherMediaAsset;
import dk.soltanex.media.info.PlaybackInformationRepository;
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation;

import kotlin.Pair;

public final class StreamInfoMapper implements ContentCallback {
    public final PlaybackInformationRepository owner;
    public final EitherMediaAsset.TorletroMediaAsset mediaAsset;
    public final PlayerType playerType;
    public final Asset asset;

    public StreamInfoMapper(PlaybackInformationRepository owner, EitherMediaAsset.TorletroMediaAsset mediaAsset, PlayerType playerType, Asset asset) {
        this.owner = owner;
        this.mediaAsset = mediaAsset;
        this.playerType = playerType;
        this.asset = asset;
    }

    @Override
    public Object invoke(Object arg) {
        StreamUrl streamInfo = (StreamUrl) arg;
        PlaybackInformationRepository repo = this.owner;
        // Every captured value and the argument is checked for null first, so any missing value
        // throws before the repository is called.
        Intrinsics.checkNotNullParameter(repo, "this$0");
        EitherMediaAsset.TorletroMediaAsset torletroMediaAsset = this.mediaAsset;
        Intrinsics.checkNotNullParameter(torletroMediaAsset, "$this_handleStreamUrl");
        PlayerType pt = this.playerType;
        Intrinsics.checkNotNullParameter(pt, "$playerType");
        Asset asset = this.asset;
        Intrinsics.checkNotNullParameter(asset, "$asset");
        Intrinsics.checkNotNullParameter(streamInfo, "streamInfo");
        // createPlaybackStrategy is called again on every invoke; nothing here keeps its result
        // between calls.
        return new PlaybackInformation(repo.createPlaybackStrategy(torletroMediaAsset, pt).apply(new Pair(asset, streamInfo)));
    }
}
