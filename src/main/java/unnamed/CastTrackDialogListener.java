/*
 * Handles a confirming click in a Cast track-selection dialog by turning the audio and text
 * choices into one request. It reads the selected track from each of the two adapters and keeps
 * the fragment's active track ids that belong to neither list. It then sorts the combined ids and
 * asks the fragment's media source to make them the active tracks. Each return path that gets past
 * the checks also cancels the fragment's dialog and clears its reference.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class CastTrackDialogListener implements DialogInterface.OnClickListener {
    public final CastTracksAdapter audioTrackAdapter;
    public final CastTracksAdapter textTrackAdapter;
    public final CastTracksFragment fragment;

    public CastTrackDialogListener(CastTracksFragment fragment, CastTracksAdapter audioTrackAdapter, CastTracksAdapter textTrackAdapter) {
        this.audioTrackAdapter = audioTrackAdapter;
        this.textTrackAdapter = textTrackAdapter;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CastTracksFragment fragment = this.fragment;

        // With no active session nothing is sent; the dialog is only cancelled and nulled, so
        // later code sees no open dialog.
        if (!fragment.sessionActive) {
            if (fragment.dialog != null) {
                fragment.dialog.cancel();
                fragment.dialog = null;
            }
            return;
        }

        CastMediaSource source = fragment.mediaSource;
        // Once the session is active the media source must be set; the assertion enforces that
        // before any use.
        Assertions.checkNotNull(source);
        if (!source.isConnected()) {
            if (fragment.dialog != null) {
                fragment.dialog.cancel();
                fragment.dialog = null;
            }
            return;
        }

        ArrayList<Long> idList = new ArrayList();
        MediaTrack audioTrack = null;
        CastTracksAdapter audioAdapter = this.audioTrackAdapter;
        // An index of -1, or one at or past getCount(), selects no track instead of throwing.
        if (audioAdapter.selectedIndex >= 0 && audioAdapter.selectedIndex < audioAdapter.getCount()) {
            audioTrack = (MediaTrack) audioAdapter.getItem(audioAdapter.selectedIndex);
        }
        // An audio track whose id is -1L adds nothing, while a selected text track always adds its
        // id.
        if (audioTrack != null && audioTrack.a != -1L) {
            idList.add(audioTrack.a);
        }

        MediaTrack textTrack = null;
        CastTracksAdapter textAdapter = this.textTrackAdapter;
        if (textAdapter.selectedIndex >= 0 && textAdapter.selectedIndex < textAdapter.getCount()) {
            textTrack = (MediaTrack) textAdapter.getItem(textAdapter.selectedIndex);
        }
        if (textTrack != null) {
            idList.add(textTrack.a);
        }

        // Keep active tracks that belong to neither the audio nor the text list
        long[] activeIds = fragment.activeTrackIds;
        // The set gathers every id from both lists. For example, with active ids {3, 7, 9} where 3
        // and 7 are list tracks, only 9 is carried over alongside the new selection.
        if (activeIds != null && activeIds.length > 0) {
            HashSet<Long> trackIds = new HashSet();
            for (MediaTrack audio : (ArrayList<MediaTrack>) fragment.audioTrackList) {
                trackIds.add(audio.a);
            }
            for (MediaTrack text : (ArrayList<MediaTrack>) fragment.textTrackList) {
                trackIds.add(text.a);
            }
            for (long id : activeIds) {
                if (!trackIds.contains(id)) {
                    idList.add(id);
                }
            }
        }

        long[] finalIds = new long[idList.size()];
        for (int i = 0; i < idList.size(); i++) {
            finalIds[i] = idList.get(i);
        }
        // Ids go out in ascending order whatever order they were gathered in, for example [9, 2,
        // 5] becomes [2, 5, 9].
        Arrays.sort(finalIds);
        Assertions.checkMainThread("Must be called from the main thread.");
        // When requests cannot be sent, createErrorResult is called, its return value is not used,
        // and no request is enqueued.
        if (!source.canSendRequests()) {
            CastMediaSource.createErrorResult();
        } else {
            CastMediaSource.enqueue(new ActiveTracksRequest(source, finalIds));
        }

        // The dialog is dismissed whether or not the request was enqueued.
        if (fragment.dialog != null) {
            fragment.dialog.cancel();
            fragment.dialog = null;
        }
    }
}
