/*
 * Turns an edit-audio-tracks JSON request into an EditAudioTracksData. It stores an
 * AudioTracksRequestCallback, built from the channel, the request id and that data, inside the
 * data. It then hands the request id, the data and the response callback to the channel's f.X1.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.cast.tv.media.EditAudioTracksData;

import org.json.JSONObject;

/**
 * Edits the audio tracks of the current media.
 */
public final class EditAudioTracksSender implements RequestHandler {
    public final com.google.android.gms.internal.cast_tv.b channel;

    public EditAudioTracksSender(com.google.android.gms.internal.cast_tv.b castChannel) {
        this.channel = castChannel;
    }

    @Override
    public final void editAudioTracks(String requestId, JSONObject json, ResponseCallback responseCallback) throws RemoteException {
        com.google.android.gms.internal.cast_tv.b castChannel = this.channel;
        String language = null;
        Boolean isSuggestedLanguage = null;

        castChannel.getClass();
        // language and isSuggestedLanguage stay null when their keys are absent, so a missing key
        // differs from an empty string or false.
        if (json.has("language")) {
            language = json.optString("language");
        }

        if (json.has("isSuggestedLanguage")) {
            isSuggestedLanguage = Boolean.valueOf(json.optBoolean("isSuggestedLanguage"));
        }

        // Besides the two extracted fields, the whole JSON object is also passed in through
        // BundleWrapper.fromJson.
        EditAudioTracksData data = new EditAudioTracksData(BundleWrapper.fromJson(json), language, isSuggestedLanguage);

        AudioTracksRequestCallback callback = new AudioTracksRequestCallback(castChannel, requestId, data);
        // The callback is attached to the data before X1 receives it.
        data.b.c = callback;
        castChannel.f.X1(requestId, data, responseCallback);
    }
}
