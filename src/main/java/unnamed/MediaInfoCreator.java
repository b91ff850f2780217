/*
 * Parcelable creator that rebuilds a MediaInfo from a parcel. It reads field headers until the end
 * position from SafeParcelReader.A, stores each known field by its id and passes any other id to
 * SafeParcelReader.z. It then hands all collected values to the MediaInfo constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.VastAdsRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaInfoCreator implements Parcelable.Creator<MediaInfo> {
    @Override // android.os.Parcelable.Creator
    public final MediaInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        // Fields missing from the parcel keep these defaults: null for objects and lists, and 0
        // for the two long values and the stream type.
        String contentId = null;
        String contentType = null;
        MediaMetadata mediaMetadata = null;
        ArrayList mediaTracks = null;
        TextTrackStyle textTrackStyle = null;
        String customData = null;
        ArrayList adBreaks = null;
        ArrayList adBreakClips = null;
        String entity = null;
        VastAdsRequest vastAdsRequest = null;
        String contentUrl = null;
        String segmentFormat = null;
        String videoSegmentFormat = null;
        String extraInfo = null;
        long streamDuration = 0;
        long startTime = 0;
        int streamType = 0;
        // When an id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header int, and the switch matches on
            // those bits.
            switch ((char) readInt) {
                // Ids 2, 4, 9, 12, 15, 16, 17 and 18 hold strings, 3 holds the int stream type,
                // and 6 and 14 hold longs. Ids 7, 10 and 11 hold lists, and 5, 8 and 13 hold
                // objects read with their own CREATOR.
                case 2:
                    contentId = SafeParcelReader.i(parcel, readInt);
                    break;
                case 3:
                    streamType = SafeParcelReader.u(parcel, readInt);
                    break;
                case 4:
                    contentType = SafeParcelReader.i(parcel, readInt);
                    break;
                case 5:
                    mediaMetadata = SafeParcelReader.h(parcel, readInt, MediaMetadata.CREATOR);
                    break;
                case 6:
                    streamDuration = SafeParcelReader.w(parcel, readInt);
                    break;
                case 7:
                    mediaTracks = SafeParcelReader.m(parcel, readInt, MediaTrack.CREATOR);
                    break;
                case 8:
                    textTrackStyle = SafeParcelReader.h(parcel, readInt, TextTrackStyle.CREATOR);
                    break;
                case 9:
                    customData = SafeParcelReader.i(parcel, readInt);
                    break;
                case 10:
                    adBreaks = SafeParcelReader.m(parcel, readInt, AdBreakInfo.CREATOR);
                    break;
                case 11:
                    adBreakClips = SafeParcelReader.m(parcel, readInt, AdBreakClipInfo.CREATOR);
                    break;
                case 12:
                    entity = SafeParcelReader.i(parcel, readInt);
                    break;
                case 13:
                    vastAdsRequest = SafeParcelReader.h(parcel, readInt, VastAdsRequest.CREATOR);
                    break;
                case 14:
                    startTime = SafeParcelReader.w(parcel, readInt);
                    break;
                case 15:
                    contentUrl = SafeParcelReader.i(parcel, readInt);
                    break;
                case 16:
                    segmentFormat = SafeParcelReader.i(parcel, readInt);
                    break;
                case 17:
                    videoSegmentFormat = SafeParcelReader.i(parcel, readInt);
                    break;
                case 18:
                    extraInfo = SafeParcelReader.i(parcel, readInt);
                    break;
                default:
                    // Any other id is handed to SafeParcelReader.z instead of being stored.
                    SafeParcelReader.z(parcel, readInt);
                    break;
            }
        }
        // SafeParcelReader.n receives end only after the loop has consumed every header up to it.
        SafeParcelReader.n(parcel, end);
        // Arguments follow field id order from 2 to 18. A new field must be added both to the
        // switch and at the matching place in this call.
        return new MediaInfo(contentId, streamType, contentType, mediaMetadata, streamDuration, mediaTracks, textTrackStyle, customData, adBreaks, adBreakClips, entity, vastAdsRequest, startTime, contentUrl, segmentFormat, videoSegmentFormat, extraInfo);
    }

    @Override // android.os.Parcelable.Creator
    public final MediaInfo[] newArray(int i) {
        return new MediaInfo[i];
    }
}
