/*
 * Maps one input according to kind: kind 0 only checks that an HTTPS connection is non-null and
 * returns Unit, kind 1 wraps PlaybackInformation.Data in a PlaybackInformation, and any other kind
 * returns the primary data value of a SynopsisUiModel.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel;
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation;

import javax.net.ssl.HttpsURLConnection;

public final class LambdaMapper implements ContentCallback {
    public final int kind;

    public LambdaMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((HttpsURLConnection) obj, "it");
                return Unit.INSTANCE;
            case 1:
                PlaybackInformation.Data data = (PlaybackInformation.Data) obj;
                Intrinsics.checkNotNullParameter(data, "it");
                return new PlaybackInformation(data);
            default:
                return ((SynopsisUiModel) obj).getPrimaryData().getValue();
        }
    }
}
