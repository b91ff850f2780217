/*
 * Receives push tokens and push messages. A new token is handed to
 * MessagingInstanceIdService.onTokenRefresh. A data message is dropped unless its user id matches
 * the signed-in user. Otherwise its "link" deep link is parsed: when the first path segment is
 * "medie", the second picks a handler for movie, program, program series, channel or series, and
 * later segments identify the item. Each handler fetches the item asynchronously and, on success,
 * fills the NotificationBuilder (already given the deep link) with a title, an image and sometimes
 * an asset for the favourite action, then calls build. On an error, build is not called and the
 * error goes to ErrorReporter.
 */
package dk.torletro.tvuniverse.notifications;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import datamanager.managers.DataManagerNG;
import datamanager.managers.QueryMap;
import datamanager.models.Area;
import datamanager.models.Channel;
import datamanager.models.ErrorModel;
import datamanager.models.Function;
import datamanager.models.MovieInfo;
import datamanager.models.Program;
import datamanager.models.ProgramSerie;
import datamanager.models.ProgramSeries;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.epgservice.models.TvProgramImageType;
import dk.torletro.legacy.datamodels.MoviePackage;
import dk.torletro.legacy.datamodels.TvShow;
import dk.torletro.tvuniverse.TVUniverseApplication;

import java.util.List;
import java.util.Map;

import unnamed.DataCallback;
import unnamed.ApiManager;
import unnamed.UserCredentials;
import unnamed.UserInfoRepository;

import dk.torletro.epgservice.EpgApiService;
import dk.torletro.userInfo.model.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.koin.java.KoinJavaComponent;
import unnamed.ErrorReporter;

public class MessagingService extends FirebaseMessagingService {
    private static final String TAG = "MessagingService";

    /**
     * Assigned in onMessageReceived before parseRemoteMessageData runs, so handleMovie and
     * handleProgramSerie can read it.
     */
    private TVUniverseApplication application;
    /**
     * Path segment values of the deep link: the first must equal SYNOPSIS_LINK and the second is
     * compared with the type constants below.
     */
    private static final String SYNOPSIS_LINK = "medie";
    private static final String SYNOPSIS_TYPE_MOVIE = "film";
    private static final String SYNOPSIS_TYPE_PROGRAM = "program";
    private static final String SYNOPSIS_TYPE_PROGRAMSERIE = "programserie";
    private static final String SYNOPSIS_TYPE_CHANNEL = "kanal";
    private static final String SYNOPSIS_TYPE_SERIES = "serie";

    private static final String DEEP_LINK = "link";
    private static final String USER_ID = "userid";
    /**
     * Used as notification text only by handleMovie.
     */
    private static final String DESCRIPTION = "TorleTro Premiere";

    @Override
    public void onNewToken(String token) {
        MessagingInstanceIdService.onTokenRefresh(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Messages without a data payload are ignored. The application has started Koin and the
        // login state before the service runs, even when the app has not been opened.
        if (message.getData() != null && message.getData().size() > 0) {
            application = TVUniverseApplication.instance;

            // Dropped only when both user id and session token are empty; either one alone lets
            // the message through to the user check.
            if (TextUtils.isEmpty(UserCredentials.getUserId()) && TextUtils.isEmpty(UserCredentials.getSessionToken())) {
                ErrorReporter.log("Notification discarded due to no user credentials found");
                return;
            }

            // Only show the notification to the user it was sent to
            String userId = message.getData().get(USER_ID);
            // A message without a userid entry is dropped as well.
            if (userId == null || !userId.equals(UserCredentials.getUserId())) {
                ErrorReporter.log("Notification discarded as message was intended for another user");
                return;
            }

            // Parse remote message data
            parseRemoteMessageData(message.getData());
        }
    }

    private void parseRemoteMessageData(Map<String, String> data) {
        // Retrieve the deeplink and its path segments from the message data.
        Uri deeplinkUri = Uri.parse(data.get(DEEP_LINK));
        // Path segments exclude scheme and host, so a path of /medie/film/abc yields the segments
        // medie, film and abc.
        List<String> deeplinkSegments = deeplinkUri.getPathSegments();
        if (deeplinkSegments.size() <= 0) {
            return;
        }

        // Is this a valid deeplink? Check if it starts with "medie/"
        String domain = deeplinkSegments.get(0);
        // Links with any other first segment are ignored and no notification is built.
        if (domain.equals(SYNOPSIS_LINK)) {
            NotificationBuilder builder = new NotificationBuilder(getApplicationContext()).setData(deeplinkUri);

            // Unknown type values match no branch, so no handler runs and nothing is shown.
            String accessMedia = deeplinkSegments.get(1);
            if (accessMedia.equals(SYNOPSIS_TYPE_MOVIE)) {
                handleMovie(deeplinkSegments, builder);
            } else if (accessMedia.equals(SYNOPSIS_TYPE_PROGRAM)) {
                handleProgram(deeplinkSegments, builder);
            } else if (accessMedia.equals(SYNOPSIS_TYPE_PROGRAMSERIE)) {
                handleProgramSerie(deeplinkSegments, builder);
            } else if (accessMedia.equals(SYNOPSIS_TYPE_CHANNEL)) {
                handleChannel(deeplinkSegments, builder);
            } else if (accessMedia.equals(SYNOPSIS_TYPE_SERIES)) {
                handleSeries(deeplinkSegments, builder);
            }
        }
    }

    private void handleMovie(final List<String> deeplinkSegments, final NotificationBuilder builder) {
        // The third segment is passed to getMovie unparsed. The asset id for the favourite action
        // comes from the response, not the link.
        application.getApiManager().getMovie(deeplinkSegments.get(2), new DataCallback<MovieInfo>() {
            public void onSuccess(MovieInfo response) {
                if (response != null) {
                    builder.setTitle(response.getPresentableTitle()).setDescription(DESCRIPTION).setAsset(response.getId(), DataManagerNG.Type.MOVIES.toString()).setImageUri(getImageUri(response)).build();
                }
            }

            public void onError(ErrorModel error) {
                ErrorReporter.report(new Exception(error.toString()));
            }
        });
    }

    private void handleProgram(final List<String> deeplinkSegments, final NotificationBuilder builder) {
        int programId = getIdFromLinkSegment(deeplinkSegments.get(2));
        // The numeric id is parsed from the segment and turned back into a string. observeOn moves
        // the callback to the main thread; build then starts its own thread.
        KoinJavaComponent.<EpgApiService>get(EpgApiService.class).getProgram(String.valueOf(programId)).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<TvProgram>() {
            @Override
            public void onSuccess(TvProgram value) {
                // No asset is set, so program notifications never get a favourite action.
                builder.setTitle(value.getTitle()).setImageUri(getImageUri(value)).build();
            }

            @Override
            public void onError(Throwable e) {
                ErrorReporter.report(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    private void handleProgramSerie(final List<String> deeplinkSegments, final NotificationBuilder builder) {
        /**
         * The deep link may include an optional program sub segment after the program series segment.
         *
         * When present, the title of that program is used in the message.
         */
        final int programSerieId = getIdFromLinkSegment(deeplinkSegments.get(2));

        // 0 means no program sub segment. Segments medie, programserie, show-12, episode-34 give
        // series id 12 and program id 34.
        int upForSaleProgramId = 0;
        if (deeplinkSegments.size() >= 4) {
            upForSaleProgramId = getIdFromLinkSegment(deeplinkSegments.get(3));
        }

        final int programId = upForSaleProgramId;
        // Access to past programs is the archive right of the signed-in user's info.
        UserInfo userInfo = KoinJavaComponent.<UserInfoRepository>get(UserInfoRepository.class).getUserInfo();
        // Missing user info counts as no archive right.
        final boolean userHasFutureAccess = userInfo != null && userInfo.getHasArchive();
        ApiManager apiManager = application.getApiManager();
        DataCallback<ProgramSeries> callback = new DataCallback<ProgramSeries>() {
            public void onSuccess(ProgramSeries success) {
                // Only the first returned series is used; an empty result builds nothing.
                if (success != null && success.getSeries().length > 0) {
                    String messageText = success.getSeries()[0].getTitle();

                    // Find program by id
                    if (programId != 0) {
                        List<Program> programs = success.getSeries()[0].getPrograms();
                        for (Program program : programs) {
                            // The loop does not stop at a match, so if several programs share the
                            // id the last one's title is used. If none match, the series title
                            // stays.
                            if(program.getProgram_id() == programId) {
                                messageText = program.getTitle();
                            }
                        }
                    }

                    builder.setTitle(messageText).setAsset(String.valueOf(success.getSeries()[0].getSeries_id()), DataManagerNG.Type.PROGRAMSERIES.toString()).setImageUri(getImageUri(success.getSeries()[0])).build();
                }
            }

            public void onError(ErrorModel error) {
                ErrorReporter.report(new Exception(error.toString()));
            }
        };

        QueryMap queryMap = ApiManager.newQueryMap();
        queryMap.setIntParam(DataManagerNG.Parameter.SERIES_ID, programSerieId);
        queryMap.setIntParam(DataManagerNG.Parameter.INCLUDE_PROGRAMS, 1);
        // Without the archive right only future programs are requested, so a past program is not
        // found and the series title is shown.
        if (!userHasFutureAccess) {
            queryMap.setIntParam(DataManagerNG.Parameter.ONLY_FUTURE, 1);
        }
        String url = ApiManager.buildUrl(Area.TVGUIDE, Function.PROGRAMSERIES, queryMap);
        // wrapCallback adapts the raw service call's callback to the DataCallback above.
        apiManager.dataManager.service.getRelatedProgramseries(url).enqueue(ApiManager.wrapCallback(callback));
    }

    private void handleChannel(final List<String> deeplinkSegments, final NotificationBuilder builder) {

        // Compared as text with each channel's url_id; it is not parsed as a number.
        final String channelUrl = deeplinkSegments.get(2);

        ApiManager apiManager = TVUniverseApplication.instance.getApiManager();
        String clientId = UserCredentials.getUserId();

        DataCallback<Channel[]> callback = new DataCallback<Channel[]>() {

            public void onSuccess(Channel[] channels) {
                // The first channel with a matching url_id builds the notification and ends the
                // loop. With no match nothing is shown, and channel notifications get no asset.
                for (Channel channel : channels) {
                    String itemUrlId = channel.getUrl_id();
                    if (itemUrlId != null) {
                        if (itemUrlId.equals(channelUrl)) {
                            builder.setTitle(channel.getNicename()).setImageUri(Uri.parse(channel.getLogos().getLarge())).build();

                            break;
                        }
                    }
                }

            }

            public void onError(ErrorModel error) {
                ErrorReporter.report(new Exception(error.toString()));
            }
        };

        QueryMap queryMap = ApiManager.newQueryMap();
        // The list of allowed channels is requested for the signed-in user's id.
        queryMap.setParam(DataManagerNG.Parameter.U, clientId);
        queryMap.setEnumParam(DataManagerNG.Parameter.SORT, DataManagerNG.Sort.YEAR);
        queryMap.setEnumParam(DataManagerNG.Parameter.SORTDIRECTION, DataManagerNG.SortDirection.DESC);
        queryMap.setParam(DataManagerNG.Parameter.INCLUDENOWANDNEXT, "1");
        queryMap.setParam(DataManagerNG.Parameter.INCLUDEAFTERNEXT, "1");
        queryMap.setParam(DataManagerNG.Parameter.APIVERSION, "2");
        String url = ApiManager.buildUrl(Area.LIVETV, Function.ALLOWED_CHANNELS, queryMap);
        apiManager.dataManager.service.getAllowedChannels(url).enqueue(ApiManager.wrapCallback(callback));
    }

    private void handleSeries(final List<String> deeplinkSegments, final NotificationBuilder builder) {
        // This local shadows the field and reads the application instance directly.
        final TVUniverseApplication application = TVUniverseApplication.instance;
        application.getApiManager().getTvShow(deeplinkSegments.get(2), DataManagerNG.VodType.ONLYSVOD, new DataCallback<TvShow>() {
            public void onSuccess(TvShow tvShow) {
                // Five segments mean medie, serie, show, package id and episode id. With fewer,
                // the show itself is announced.
                if (deeplinkSegments.size() >= 5) { // Filter for specific package
                    String packageId = deeplinkSegments.get(3);
                    final String movieIdOrUrlId = deeplinkSegments.get(4);

                    // Find episode in specific package
                    for (MoviePackage moviePackage : tvShow.packages) {
                        if (packageId.equals(moviePackage.packageId)) {
                            // Each movie in the matching package is fetched in its own request. A
                            // response whose url id equals the fifth segment builds the
                            // notification, so a numeric movie id there never matches.
                            for (String movieId : moviePackage.moviesInPackage) {
                                application.getApiManager().getMovie(movieId, new DataCallback<MovieInfo>() {
                                    public void onSuccess(MovieInfo movieInfo) {
                                        if (movieInfo.getUrlId().equals(movieIdOrUrlId)) {
                                            builder.setTitle(movieInfo.getPresentableTitle()).setAsset(tvShow.getId(), DataManagerNG.Type.TVSERIES.toString()).setImageUri(getImageUri(movieInfo)).build();
                                        }
                                    }

                                    public void onError(ErrorModel error) {
                                        ErrorReporter.report(new Exception(error.toString()));
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // A show without packages produces no notification; the image comes from the
                    // first package.
                    if (tvShow.packages.length > 0) {
                        MoviePackage moviePackage = tvShow.packages[0];
                        builder.setTitle(tvShow.getTitle()).setAsset(tvShow.getId(), DataManagerNG.Type.TVSERIES.toString()).setImageUri(getImageUri(moviePackage)).build();
                    }
                    return;
                }
            }

            public void onError(ErrorModel error) {
                ErrorReporter.report(new Exception(error.toString()));
            }
        });
    }

    private Uri getImageUri(MovieInfo movieInfo) {
        // The image URL is the cover prefix joined directly to the large cover path.
        String iconUrl = movieInfo.getCoverPrefix() + movieInfo.getCovers().largeUrl;
        return Uri.parse(iconUrl);
    }

    private Uri getImageUri(MoviePackage moviePackage) {
        String iconUrlSpecial = moviePackage.coverPrefixSecure + moviePackage.covers.largeUrl;

        return Uri.parse(iconUrlSpecial);
    }

    private Uri getImageUri(TvProgram value) {
        String logoUrl = value.getImagePath(TvProgramImageType.FOUR_BY_THREE);

        return Uri.parse(logoUrl);
    }

    private Uri getImageUri(ProgramSerie value) {
        String iconUrl = value.getImageprefix() + value.getImages_fourbythree().large;

        return Uri.parse(iconUrl);
    }

    /**
     * Returns the number after the last hyphen of a segment. "title-42" gives 42, and "title--7"
     * becomes "title-¤7", splits into "title" and "¤7", and yields -7. A part that is not a number
     * makes parseInt throw NumberFormatException. -1 is returned only when the split yields no
     * parts, as for "-".
     */
    private int getIdFromLinkSegment(String segment) {
        // Protect "--" (a negative id) from being split, then restore it
        String replace = segment.replace("--", "-¤");

        String[] split = replace.split("-");

        if (split.length > 0) {
            String s = split[split.length - 1];

            String replace1 = s.replace("¤", "-");

            return Integer.parseInt(replace1);
        }

        return -1;
    }

}
