/*
 * Static helpers for TV programs. They classify a program as past, live, future, about to end or
 * playable, always measured against the server clock. They build display text for genre, duration,
 * description, air time, recording status and season lists. They also resolve channel logo and
 * movie icon URLs, and convert a datamanager Program into an EPG TvProgram. Several helpers read
 * the application singleton's session or resources, so that instance must exist before they are
 * called.
 */
package dk.torletro.tvuniverse.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import datamanager.models.EpisodeInfo;
import datamanager.models.MovieInfo;
import datamanager.models.Program;

import dk.torletro.epgservice.models.EpgChannel;
import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.epgservice.models.TvProgramImage;
import dk.torletro.legacy.datamodels.Decorations;
import dk.torletro.legacy.datamodels.MoviePackage;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.action.ActionFragmentType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.ServerClock;
import unnamed.ChannelRepository;
import unnamed.Session;
import unnamed.DateFormatter;
import unnamed.DeviceProfileSource;
import unnamed.DeviceProfile;
import unnamed.RecordingInfo;
import unnamed.ErrorReporter;

import yiuo.mobile.tv.R;

public class ProgramUtil {

    private static final String TAG = ProgramUtil.class.getSimpleName();

    private ProgramUtil() {
        // static
    }

    /**
     * The begin and end bounds are inclusive, so begin == now and end == now both count as LIVE.
     * Unlike isAiringAt, this needs non-null begin and end dates. Only null input yields UNKNOWN,
     * and RECORDED is never returned here.
     */
    public static ProgramState getProgramState(TvProgram program) {
        if (program == null)
            return ProgramState.UNKNOWN;

        long now = ServerClock.now().getTime();

        if (program.getEnd().getTime() < now)
            return ProgramState.PAST;
        else if (program.getBegin().getTime() > now)
            return ProgramState.FUTURE;
        else if (program.getBegin().getTime() <= now && program.getEnd().getTime() >= now)
            return ProgramState.LIVE;

        return ProgramState.UNKNOWN;
    }

    public enum ProgramState {
        PAST,
        LIVE,
        FUTURE,
        RECORDED,
        UNKNOWN
    }

    /**
     * The set drops a subgenre equal to the genre, so "Drama"/"Drama" gives "Drama". Join order
     * follows the HashSet, so two different names may come out in either order. No names gives "".
     */
    public static String getGenreText(TvProgram program) {
        final Set<String> genreItems = new HashSet<>();

        if(!TextUtils.isEmpty(program.getGenreName())) {
            genreItems.add(program.getGenreName());
        }

        if(!TextUtils.isEmpty(program.getSubGenreName())) {
            genreItems.add(program.getSubGenreName());
        }

        return TextUtils.join(", ", genreItems.toArray());
    }

    /** A reminder can't be set: the program has no start or has already started. */
    public static boolean blocksReminder(TvProgram program) {
        return program.getBegin() == null || !isFuture(program);
    }

    /** The reminder stays hidden: the program's channel is not among the user's. */
    public static boolean hidesReminder(TvProgram program) {
        return !TVUniverseApplication.instance.session.hasSubscription(program.getChannelId());
    }

    public static boolean isLive(TvProgram program) {
        return isAiringAt(program, ServerClock.now());
    }

    /**
     * Both bounds are inclusive. A null program, begin or end gives false, but date itself must be
     * non-null because it is read first.
     */
    public static boolean isAiringAt(TvProgram program, Date date) {
        long now = date.getTime();
        return program != null
                && program.getBegin() != null
                && program.getEnd() != null
                && program.getBegin().getTime() <= now
                && program.getEnd().getTime() >= now;
    }

    /**
     * The check is strict: a program ending exactly now is not yet past, and isAiringAt still
     * treats it as airing.
     */
    public static boolean isPast(TvProgram program) {
        return program != null
                && program.getEnd() != null
                && program.getEnd().before(ServerClock.now());
    }

    /** The live program ends within the next minute (the synopsis moves on to the channel's next program). */
    public static boolean isAboutToEnd(TvProgram program) {
        // Example: end 30 s after now gives 30000 <= 60000, so true; end exactly now also gives
        // true (difference 0). Begin is not checked, so a future program ending within a minute
        // also counts.
        return program != null && program.getEnd() != null && !isPast(program)
                && program.getEnd().getTime() - ServerClock.now().getTime() <= TimeUnit.MINUTES.toMillis(1);
    }

    /** The program's info for a cast receiver: its genre and length, then at most maxLines lines of its description. */
    public static String getInfoText(TvProgram program, int maxLines) {
        // Example: maxLines 2 and description "a\nb\nc" give the genre/duration line plus
        // "\na\nb". If maxLines is 0 or less, only the first line is returned.
        final StringBuilder text = new StringBuilder(getGenreAndDuration(program));
        if (!TextUtils.isEmpty(program.getDescription())) {
            final String[] lines = program.getDescription().split("\n");
            for (int i = 0; i < lines.length && i < maxLines; i++) {
                text.append('\n').append(lines[i]);
            }
        }
        return text.toString();
    }

    /**
     * Strictly after now, so a program starting exactly now is live, not future.
     */
    public static boolean isFuture(TvProgram program) {
        return program != null
                && program.getBegin() != null
                && program.getBegin().after(ServerClock.now());
    }

    public static long currentEpochSeconds() {
        // Integer division drops the sub-second part.
        return ServerClock.now().getTime() / 1000;
    }

    /**
     * Checks if a program is playable.  The logic is the following:
     * If the program is in the past and it has an archive program reference and the program's archive rights has not expired, use the archive
     * else if the program is in the present; use live
     * else just return false.
     *
     * @param program
     * @return if the program is playable
     */
    public static boolean isPlayable(TvProgram program, int channelId, TVUniverseApplication app) {
        final Session session = app.session;
        // Archive playback needs an archive flag on a past program whose archive expiry is still
        // strictly in the future.
        final boolean canUseArchive = program != null
                && program.getExpiresFromArchive() != null
                && isPast(program)
                && program.isArchive()
                && program.getExpiresFromArchive().after(ServerClock.now());
        if (canUseArchive) {
            // Archive playability comes only from the session and does not check the channel
            // subscription.
            return session.isArchivePlayable();
        } else if (isAiringAt(program, ServerClock.now())) {
            // Uses the channelId argument, not program.getChannelId(), for both session checks.
            return session.isLoggedIn() && session.hasSubscription(channelId) && session.isRestricted(channelId);
        } else {
            // Reached for null, future, or past-without-valid-archive programs.
            return false;
        }
    }

    public static int getMinutesFromServerTime(Date date) {
        // A positive result means the date is ahead of server time. toMinutes truncates toward
        // zero, so 90 s ahead gives 1 and 90 s behind gives -1.
        long now = date.getTime() - ServerClock.nowMillis();
        return (int) TimeUnit.MILLISECONDS.toMinutes(now);
    }

    public static String getChannelLogoUrl(TvProgram program, int type) {
        EpgChannel channel = ChannelRepository.findChannel(program.getChannelId());

        // An unknown channel gives "", whereas a known channel with an empty or missing path gives
        // null.
        if (channel == null) return "";

        String url  = null;

        try {
            // Types 1 to 5 pick a logo path. Any other type leaves url null, so the method returns
            // null.
            switch (type) {
                case 1:
                    url = channel.getSmallLogoPath();
                    break;
                case 2:
                    url = channel.getLargeLogoPath();
                    break;
                case 3:
                    url = channel.getXlargeLogoPath();
                    break;
                case 4:
                    url = channel.getSmallSeappLogoPath();
                    break;
                case 5:
                    url = channel.getLargeSeappLogoPath();
                    break;
            }
        } catch (Exception e) {
            Log.w(TAG, "getChannelLogoUrl failed: " + e);
            ErrorReporter.report(new RuntimeException("Program channel info Logos is NULL"));

            url = null;
        }

        // An empty path becomes null.
        return "".equals(url) ? null : url;
    }

    public static String getGenreAndDuration(TvProgram program) {
        String genreText = getGenreText(program);
        // This only tests that both dates are present, not the current time. Example: 20:00 to
        // 20:45 gives "Drama | 45 min.".
        boolean isAiring = program.getEnd() != null && program.getBegin() != null;
        return isAiring ? genreText + " | " + getDuration(program, TimeUnit.MINUTES) + " min." : genreText;
    }

    public static String getIconUrl(MovieInfo movie) {
        String url = "";
        final Decorations[] decorations = movie.getDecorations();

        if (decorations != null && decorations.length > 0) {
            // Only the first decoration is used.
            url = decorations[0].croppedUrl;
        }

        // The cmore and hbo resource URLs are fallbacks. Without either flag, the result stays ""
        // (no decorations) or null (a null croppedUrl).
        if (url == null || "".equals(url)) {
            if (movie.isCmore()) {
                url = TVUniverseApplication.instance.getResources().getString(R.string.cmore_icon_url);
            } else if (movie.isHbo()) {
                url = TVUniverseApplication.instance.getResources().getString(R.string.hbo_icon_url);
            }
        }

        return url;
    }

    public static String getMovieDescription(Context context, final MovieInfo program) {
        String result;
        String durationS = String.format(context.getString(R.string.program_util_minutes), program.getLengthInMinutes());

        EpisodeInfo episode = program.getEpisodeInfo();
        // Add series information if it exists
        if (episode != null && episode.getName() != null) {
            // Series form: season | episode label, number: name | minutes. A missing episode name
            // drops to the year form below.
            result = String.format("%s | %s %s: %s | %s",
                    episode.getSeason(),
                    context.getResources().getString(R.string.program_util_episode),
                    episode.getNo(),
                    episode.getName(),
                    durationS);
        } else {
            // No series information, so use a nicer description
            result = program.getYear() + " | " + durationS;
            // getGenres() must be non-null. Example: year 2010 with genres Drama and Crime gives
            // "Drama, Crime | 2010 | " followed by the minutes text.
            String genre = program.getGenres().isEmpty() ? "" : TextUtils.join(", ", program.getGenres());
            if (!genre.isEmpty()) {
                result = genre + " | " + result;
            }
        }
        return result;
    }

    public static String getRecordingStatusText(Context context, TvProgram program, RecordingInfo recording) {
        String statusStr = "";
        switch (recording.getStatus()) {
            case RECORDED:
            case GENERATED: {
                // The date pattern comes from a string resource and is formatted in a fixed Danish
                // locale, whatever the device locale.
                SimpleDateFormat expirationDateFormat = new SimpleDateFormat(
                        context.getResources().getString(R.string.recorded_on), new Locale("da", "DK"));
                String durationString = DateFormatter.formatDuration(context, ServerClock.nowMillis(), DateFormatter.toEpoch(recording.getExpirationDate()));
                String date = expirationDateFormat.format(program.getBegin());
                String genreText = getGenreText(program);
                // The begin date and the time left until the recording expires are joined with no
                // separator, then the genre text is added after " | ".
                statusStr = date + durationString + " | " + genreText;
                break;
            }
            case RECORDING:
                statusStr = context.getString(R.string.recording_status_processing);
                break;
            case FAILED:
                statusStr = context.getString(R.string.recording_status_failed);
                break;
            default:
                // Any status not listed above, including none, falls back to air-time text.
                statusStr = getAirTimeText(context, program);
                break;
        }
        return statusStr;
    }

    public static String getAirTimeText(Context context, TvProgram program) {
        // A live program shows genre only. Otherwise begin must be non-null.
        if (isAiringAt(program, ServerClock.now())) {
            return getGenreText(program);
        }

        // With no archive expiry, 0 is passed as the range end.
        long archiveEnd = program.getExpiresFromArchive() != null
                ? program.getExpiresFromArchive().getTime()
                : 0;
        String genreText = getGenreText(program);
        String date = DateFormatter.formatRange(context, program.getBegin().getTime(), archiveEnd);

        return date + " | " + genreText;
    }

    public static String getSeasonText(Context context, MoviePackage[] packages) {
        String result = "";
        // An empty array gives "".
        if (packages.length == 0) {

        } else if (packages.length == 1) {
            result = context.getResources().getString(R.string.program_util_season_number, packages[0].seasonNo);
        } else if (packages.length == packages[packages.length - 1].seasonNo) {
            int min = Integer.MAX_VALUE;
            int max = 0;
            for (MoviePackage p : packages) {
                if (min > p.seasonNo) min = p.seasonNo;
                if (max < p.seasonNo) max = p.seasonNo;
            }
            result = context.getResources().getString(R.string.program_util_season_range, min, max);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(context.getResources().getString(R.string.program_util_season));
            builder.append(" ");


            ArrayList<String> list = new ArrayList<>(0);
            int last_season = 0;
            int min = packages[0].seasonNo;
            int max = min;
            // Runs are found by comparing each package with the next one in array order, and max
            // is never reset, so this expects packages sorted by ascending seasonNo. Example:
            // 1,2,4,6,7 give "1-2", "4" and "6-7".
            for(int i = 0; i < packages.length; ) {
                int curr_season = packages[i].seasonNo;
                if (min == 0 || min >= curr_season) {
                    min = curr_season;
                }
                if (max <= curr_season) {
                    max = curr_season;
                }
                int next_season = 0;
                ++i;
                if (i < packages.length) {
                    next_season = packages[i].seasonNo;
                }
                if (next_season != curr_season + 1) {
                    if (min != max) {
                        list.add(min + "-" + max);
                    } else {
                        list.add(String.valueOf(curr_season));
                    }
                    // min = 0 marks the start of a new run, so the next season sets min again.
                    min = 0;
                }
            }

            String sep = "";
            for(String s : list) {
                if (last_season>0)
                    sep = ", ";
                last_season++;

                // Items are joined with ", ", except the last of two or more, which gets the
                // literal " og ". Example: "1-2, 4 og 6-7" after the season label.
                if (last_season==list.size() && list.size()>1)
                    sep = " og ";

                builder.append(sep).append(s);
            }
            result = builder.toString();
        }
        return result;
    }

    public static int getProgressPercent(TvProgram program) {
        long begin = program.getBegin().getTime();
        long end = program.getEnd().getTime();

        // Example: 20:00 to 21:00 at 20:15 gives 15*100/60 = 25. The Math.max stops a division by
        // zero when begin equals end. The result is not clamped, so it is negative before begin
        // and over 100 after end.
        return (int) ((ServerClock.now().getTime() - begin) * 100L / Math.max(end - begin, 1));
    }

    public static TvProgram toTvProgram(Program program) {
        // A non-numeric id throws NumberFormatException.
        final int id = Integer.parseInt(program.getId());
        // 1000L makes the product a long, so playId is the begin time in milliseconds as decimal
        // text.
        final String playId = "" + program.getBegin() * 1000L;
        // Casting to long before multiplying avoids int overflow, since epoch seconds times 1000
        // exceed the int range.
        final Date beginDate = new Date((long) program.getBegin() * 1000);
        final Date endDate = new Date((long) program.getEnd() * 1000);
        // A zero expiry becomes a 1970 date, not null, so isPlayable's archive check fails on the
        // expiry date rather than on null.
        final Date expiredDate = new Date((long) program.getExpiresfromarchive() * 1000);

        final String seriesName = !TextUtils.isEmpty(program.getSeries_name()) ? program.getSeries_name() : "";
        final String description = !TextUtils.isEmpty(program.getDescription()) ? program.getDescription() : "";
        String imagePrefix = program.getImg_prefix();

        // Only one trailing slash is removed.
        if (imagePrefix != null && imagePrefix.endsWith("/")) {
            imagePrefix = imagePrefix.substring(0, imagePrefix.length() -1);
        }

        final String channelStr = program.getChannel_info() != null ? program.getChannel_info().name : "";
        // Both durations are differences of second values, so they are in seconds.
        final int duration = program.getEnd() - program.getBegin();
        final Date actualBegin = new Date((long) program.getActual_begin() * 1000);
        final Date actualEnd = new Date((long) program.getActual_end() * 1000);
        final int actualDuration = program.getActual_end() - program.getActual_begin();

        final boolean isLocal = DeviceProfile.getSource() instanceof DeviceProfileSource.Local;
        // Only the large URL of each aspect ratio is kept; a missing image set gives null.
        final String largeUrl16by9 = program.getImages_sixteenbynine() != null ? program.getImages_sixteenbynine().large : null;
        final String largeUrl4by3 = program.getImages_fourbythree() != null ? program.getImages_fourbythree().large : null;
        final TvProgramImage images = new TvProgramImage(largeUrl16by9, largeUrl4by3);

        return new TvProgram(
                id,
                program.title,
                program.getChannel_id(),
                channelStr,
                program.getSeries_id(),
                seriesName,
                "",
                program.isArchive(),
                description,
                program.isStartover(),
                playId,
                beginDate,
                endDate,
                actualBegin,
                actualEnd,
                expiredDate,
                "",
                "",
                isLocal,
                duration,
                actualDuration,
                program.isScrubbingallowed(),
                imagePrefix,
                images,
                "TV",
                0,
                program.getUrlId());
    }

    public static long getDuration(TvProgram program, TimeUnit unit) {
        long beginTime = program.getBegin().getTime();
        long endTime = program.getEnd().getTime();
        long millis = endTime - beginTime;
        // convert truncates, so 45 min 30 s in MINUTES gives 45.
        return unit.convert(millis, TimeUnit.MILLISECONDS);
    }

    public static ActionFragmentType toActionFragmentType(int type) {
        switch (type) {
            case 1: return new ActionFragmentType.ScheduledProgram();
            case 2: return new ActionFragmentType.ScheduledSeries();
            // Every type other than 1 and 2 maps to CreateRecording.
            default: return new ActionFragmentType.CreateRecording();
        }
    }
}
