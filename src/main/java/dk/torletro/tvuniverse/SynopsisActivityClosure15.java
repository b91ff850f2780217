/*
 * Receives the result of a remote media request. A failed status is logged with its code, but the
 * Cast caption style is applied either way, so captions are styled even when the request did not
 * succeed.
 */
package dk.torletro.tvuniverse;

import android.util.Log;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;

final class SynopsisActivityClosure15
    implements ResultCallback<RemoteMediaClient.MediaChannelResult>
{

    final SynopsisActivity activity;

    SynopsisActivityClosure15(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void onResult(RemoteMediaClient.MediaChannelResult result)
    {
        RemoteMediaClient.MediaChannelResult mediastatusresult = result;
        if (!mediastatusresult.getStatus().isSuccess())
        {
            Log.e(SynopsisActivity.TAG, (new StringBuilder("Failed with status code:")).append(mediastatusresult.getStatus().getStatusCode()).toString());
        }
        SynopsisActivity.applyCastCaptionStyle(activity);
    }
}
