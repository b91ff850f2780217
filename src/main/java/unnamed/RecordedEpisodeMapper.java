/*
 * Maps values according to the mode fixed at construction. Mode 0 returns an Episode's data and
 * mode 1 a favorite item's id. Any other mode turns a list of recording holders into
 * ProgramEpisode objects and keeps only those whose recording status is RECORDED. For each holder,
 * the scheduled program's fields feed a Duration, an Image and a live status, and the holder's
 * status value is parsed into a RecordingStatus.
 */
package unnamed;

import dk.soltanex.asset.data.odp.model.ProgramKt;
import dk.soltanex.asset.model.data.Duration;
import dk.soltanex.asset.model.data.Image;
import dk.soltanex.asset.model.data.LiveStatus;
import dk.soltanex.asset.model.data.ProgramEpisode;
import dk.soltanex.asset.model.data.RecordingStatus;
import dk.torletro.favorite.api.FavoritesApiModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RecordedEpisodeMapper implements ContentCallback {
    public final int mode;

    public RecordedEpisodeMapper(int i) {
        this.mode = i;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        switch (this.mode) {

            case 0:
                Episode episode = (Episode) obj;
                return episode.data;
            case 1:
                FavoritesApiModel.FavoriteItemApiModel favoriteItemApiModel = (FavoritesApiModel.FavoriteItemApiModel) obj;
                pw2.f("it", favoriteItemApiModel);
                return favoriteItemApiModel.getId();

            default:
                final List<Holder> list = (List<Holder>) obj;
                pw2.f("recordings", list);
                ArrayList<ProgramEpisode> episodes = new ArrayList<>(gj0.v(list, 10));
                for (Holder holder : list) {
                    AssetMapper.instance.getClass();
                    pw2.f("<this>", holder);
                    ScheduledProgram program = holder.program;
                    String channelId = String.valueOf(program.channelId);
                    Date start = program.start;
                    // A missing start or end falls back to the current time, so Duration always
                    // gets non-null dates.
                    Date startDate = start == null ? new Date() : start;
                    Date end = program.end;
                    Date endDate = end == null ? new Date() : end;
                    Date now = new Date();
                    Duration duration = new Duration(startDate, endDate, program.runtime, now, "");
                    Image image = new Image(program.imageUrl, null);
                    LiveStatus liveStatus;
                    // Live is tested before ended, so a program that matches both is marked LIVE.
                    if (program.isLiveAt(ProgramKt.getNow())) {
                        liveStatus = LiveStatus.LIVE;
                    } else if (program.hasEndedAt(ProgramKt.getNow())) {
                        liveStatus = LiveStatus.PAST;
                    } else {
                        // Upcoming only when both start and end lie ahead of now
                        long nowMillis = ProgramKt.getNow();
                        // This reads the raw start and end rather than the fallbacks, so a missing
                        // date gives UNKNOWN; for example, a start of now+1000 with a null end
                        // yields UNKNOWN.
                        liveStatus = start != null && start.getTime() > nowMillis && end != null && end.getTime() >= nowMillis
                                ? LiveStatus.UPCOMING : LiveStatus.UNKNOWN;
                    }
                    RecordingStatus.Companion companion = RecordingStatus.Companion;
                    String value = holder.status.getValue();
                    companion.getClass();
                    RecordingStatus recordingStatus = RecordingStatus.Companion.fromValue(value);
                    episodes.add(new ProgramEpisode(program.id, channelId, program.title, program.description, null, duration, image,
                            holder.recordingId, liveStatus, recordingStatus, Boolean.TRUE, program.genre, program.episodeNumber,
                            program.episodeTitle, holder.seriesId));
                }
                // Filtering runs only after every episode is built, so the result may be shorter
                // than the input, or empty when no recording is RECORDED.
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : episodes) {
                    if (((ProgramEpisode) obj2).getRecordingStatus() == RecordingStatus.RECORDED) {
                        arrayList.add(obj2);
                    }
                }
                return arrayList;
        }
    }
}
