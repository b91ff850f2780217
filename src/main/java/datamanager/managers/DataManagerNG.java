/*
 * Provides the app's data-access entry point: enums whose toString gives the wire strings used as
 * query keys and values, lookups that pass movie-info and stream-URL requests to the application's
 * ApiManager, and an adapter that turns Retrofit callbacks into DataCallback results. Every error
 * path goes through createError, which starts a fallback-status check that may open the fallback
 * screen, then wraps the throwable and response in an ErrorModel. applyVodType writes the VOD
 * filter into a QueryMap before a request is built. Shared static state is the defaultFields list
 * and baseUrl; each instance holds a Gson limited to @Expose fields.
 */
package datamanager.managers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import unnamed.EnvironmentHolder;
import datamanager.models.ErrorModel;
import datamanager.network_service.error_models.CallError;

import android.content.Context;
import android.content.Intent;

import dk.soltanex.router.StartupScreenFactory;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.fallback.models.FallbackStatus;

import org.koin.java.KoinJavaComponent;

import unnamed.ApiManager;
import unnamed.BaseDataManager;
import unnamed.FavoriteHandler;
import datamanager.models.MovieInfo;
import dk.torletro.legacy.datamodels.StreamUrl;
import unnamed.DataCallback;
import unnamed.FallbackManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ErrorReporter;

public class DataManagerNG extends BaseDataManager {
    
    /**
     * Each constant's toString is its lowercase wire string, so setEnumParam(Parameter.SORT,
     * Sort.LICENSE_START) stores sort=license_start in a QueryMap.
     */
    public enum Sort{
        TITLE("title"),
        LICENSE_START("license_start"),
        LICENSE_END("license_end"),
        LENGTH("length"),
        PRICE("price"),
        YEAR("year"),
        RATING("rating"),
        POPULAR("popular");

        private String string;
        Sort(String sort){
            this.string = sort;
        }

        /**
         * Overriding toString as final makes string use and QueryMap see the wire form, while
         * name() still returns the constant name, e.g. "LICENSE_START".
         */
        public final String toString(){
            return this.string;
        }
    };
    
    public enum SortDirection{
        ASC("asc"),
        DESC("desc");

        private String string;
        SortDirection(String sortdirection){
            this.string = sortdirection;
        }
        public final String toString(){
            return this.string;
        }
    };
    
    /**
     * MOVIES and MOVIE are separate constants with separate wire strings, "movies" and "movie", so
     * picking the wrong one changes the request.
     */
    public enum Type{
        MOVIES("movies"),
        TRACKS("tracks"),
        CHANNELS("channels"),
        ALBUMS("albums"),
        MOVIEPACKAGES("moviepackages"),
        PROGRAMS("programs"),
        TVSERIES("tvseries"),
        MOVIE("movie"),
        PROGRAMSERIES("programseries"),
        ARCHIVE("archive");
        
        private String string;
        Type(String type){
            this.string = type;
        }
        public final String toString(){
            return this.string;
        }
    }
    
    /**
     * Has no wire string of its own; it reaches a request only through applyVodType, which turns
     * it into a flag parameter.
     */
    public enum VodType {
        ONLYTVOD,
        ONLYSVOD,
        ALL
    }
    
    public enum Application{
        CHROMECAST("chromecast"),
        ANDROID("android");
        private String string;
        Application(String app){
            this.string = app;
        }
        
        public final String toString(){
            return this.string;
        }
    };
    
    /**
     * The typed setters in QueryMap (setIntParam, setBoolParam, setFloatParam) accept only this
     * enum, and each constant's toString is the key that gets stored.
     */
    public enum Parameter{
        LIMIT("limit"),
        SORT("sort"),
        SORTDIRECTION("sortdirection"),
        OFFSET("offset"),
        ONLYSVOD("onlysvod"),
        ONLYTVOD("onlytvod"),
        ONLY100MOVIES("only100movies"),
        YEAR("year"),
        MOVIE_ID("movie_id"),
        ID("id"),
        EXCLUDETVSERIES("excludetvseries"),
        INCLUDE100MOVIES("include100movies"),
        USERNAME("username"),
        PASSWORD("password"),
        YSPRO("yspro"),
        UDID("udid"),
        QUERY("query"),
        FIELDS("fields"),
        THEME("theme"),
        GENRE("genre"),
        APIVERSION("apiversion"),
        ITEM_ID("item_id"),
        TYPE("type"),
        NAME("name"),
        APPLICATION("application"),
        TERMINAL("terminal"),
        DRMCLIENTID("drmclientid"),
        SECONDS("seconds"),
        CHANNEL_ID("channel_id"),
        CHANNEL_IDS("channel_ids"),
        CLIENT("client"),
        U("u"),
        INCLUDENOWANDNEXT("includenowandnext"),
        WIDTH("width"),
        HEIGHT("height"),
        QUALITY("quality"),
        PROGRESS("progress"),
        SOCIALNETWORK("socialnetwork"),
        TOKEN("token"),
        DEVICE("device"),
        CARROUSEL_LIMIT("carrousellimit"),
        TV_DATE("tvdate"),
        SSID("ssid"),
        STARTOVER("startover"),
        UUID("uuid"),
        KEY("key"),
        TIMEFROM("timefrom"),
        TIMETO("timeto"),
        STRUCTURE("structure"),
        GROUPBY("groupby"),
        ITEMS("items"),
        LIST_ID("list_id"),
        CAST("cast"),
        DIRECTOR("director"),
        EPG_ID("epg_id"),
        ORDER("order"),
        EXCLUDE_PROGRAMS("exclude_programs"),
        EXCLUDE_SERIES("exclude_series"),
        EXCLUDE_GENRES("exclude_genres"),
        SERIES_ID("series_id"),
        USEHARMONICS("useharmonics"),
        CACHE("cache"),
        RECORDSERIES("recordseries"),
        ENC("enc"),
        TV_SHOW_ID("tvshowid"),
        DRY_RUN("dryrun"),
        MESSAGE("message"),
        DATA("data"),
        INCLUDE_PROGRAMS("includeprograms"),
        ONLY_FUTURE("onlyfuture"),
        ONLY_LIVE("onlylive"),
        TIMESPANCONSTRAINT("timespanconstraint"),
        INCLUDEAFTERNEXT("includeafternext"),
        START("start"),
        STOP("stop"),
        STREAMTYPE("streamtype"),
        CONTENT("content"),
        USERID("userid"),
        NEW_TV("newtv"),
        VERSION("version"),
        OS("os"),
        POINT("point"),
        FLAVOUR("flavour"),
        PLATFORM("platform");

        private String string;
        Parameter(String p){
            this.string = p;
        }
        public final String toString(){
            return this.string;
        }
    };
    
    /**
     * A comma-separated field list; it is protected, static and not final, so a subclass can read
     * or replace it for all instances at once.
     */
    protected static String defaultFields =
            "id,url_id,type,title,decorations,cmore,name,artwork.medium," +
                    "covers.micro,covers.small,covers.medium,covers.large,covers.big,cover_prefix_secure," +
                    "genres,popularity_score,year,available_from,genres,summary_medium,cast,directors," +
                    "length_in_minutes,ratings";
    private static final String TAG = "DataManagerNG";
    
    /**
     * This is a mutable static copied from the base-URL setting once, at class load. Later changes to
     * the setting are not seen here, and reassigning this field changes it for every caller.
     */
    public static String baseUrl = EnvironmentHolder.baseUrl();
    
    
    protected Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    
    /**
     * ONLYTVOD adds onlytvod=1, ONLYSVOD adds onlysvod=1, and ALL leaves args unchanged, so at
     * most one flag is added per call; a null vodType throws NullPointerException at the switch.
     */
    protected static void applyVodType(final QueryMap args, final VodType vodType) {
        switch (vodType) {
            case ONLYTVOD:
                args.setIntParam(Parameter.ONLYTVOD, 1);
                break;
            case ONLYSVOD:
                args.setIntParam(Parameter.ONLYSVOD, 1);
                break;
            case ALL:
                break;
        }
    }

    /** The application's ApiManager, whose data manager this is. */
    public final ApiManager getApiManager() {
        // Looked up on every call rather than cached, so it follows whatever ApiManager the
        // application instance holds at that moment.
        return TVUniverseApplication.getInstance().getApiManager();
    }

    /**
     * Builds a new FavoriteHandler on each call; a caller that needs one handler throughout should
     * keep the returned object.
     */
    public final FavoriteHandler getFavoriteHandler() {
        return new FavoriteHandler(getApiManager());
    }

    /**
     * This and the three stream-URL methods below pass their arguments unchanged to ApiManager and
     * return nothing; the result or error reaches the caller only through the callback.
     */
    public final void getMovieInfo(String id, DataCallback<MovieInfo> callback) {
        getApiManager().fetchMovieInfo(id, callback);
    }

    public final void getAssetStreamUrl(String id, String client, boolean harmonics, Application application, DataCallback<StreamUrl> callback) {
        getApiManager().fetchStreamUrl(id, client, harmonics, application, callback);
    }

    public final void getProgramStreamUrl(int programId, String client, boolean harmonics, Application application, DataCallback<StreamUrl> callback) {
        getApiManager().fetchProgramStreamUrl(programId, client, harmonics, application, callback);
    }

    public final void getChannelStreamUrl(int channelId, String client, boolean startOver, boolean harmonics, Application application, DataCallback<StreamUrl> callback) {
        getApiManager().fetchChannelStreamUrl(channelId, client, startOver, harmonics, application, callback);
    }

    /**
     * Success means the raw HTTP status is 2xx, and the body goes to onSuccess even when it is
     * null; any other status becomes an exception that is logged and reported through onError.
     */
    public static <T> Callback<T> createCallback(final DataCallback<T> dataCallback){
        return new Callback<T>() {
	        @Override
	        public final void onResponse(Call<T> call, Response<T> response) {
                if (response != null && response.raw().isSuccessful()){
                    T body = response.body();
                    dataCallback.onSuccess(body);
                } else {
                    // For a 404 the final message reads "Error code = 404 | Failed Url: " followed
                    // by the request URL.
                    String errorMessage = "Failed Url: " + response.raw().request().url();
                    if (response != null) {
                        errorMessage = "Error code = " + response.raw().code() + " | " + errorMessage;
                    }

                    Exception exception = new Exception(errorMessage);
                    // Only non-2xx responses go to ErrorReporter; transport failures that arrive
                    // in onFailure reach onError without being logged here.
                    ErrorReporter.logException(exception);
                    ErrorModel errorModel = createError(response, exception);
                    dataCallback.onError(errorModel);
                }
	        }
	
	        @Override
	        public final void onFailure(Call<T> call, Throwable t) {
                // There is no HTTP response on a transport failure, so the CallError gets the
                // throwable and a null response.
                ErrorModel errorModel = createError(null, t);
                dataCallback.onError(errorModel);
	        }
        };
    }

    /**
     * Returns the ErrorModel whatever the fallback status turns out to be; the status check only
     * decides whether the fallback screen is opened, not what error the caller gets.
     */
    public static <T> ErrorModel createError(Response<T> response, Throwable t){

        // Switch the app into fallback mode when the backend reports it
        FallbackManager.getInstance().checkFallbackStatus(new FallbackManager.FallbackStatusCallback() {
            @Override
            public void onFallbackStatus(FallbackStatus fallbackStatus) {
                // Fallback mode is entered only when the status is non-null and says fallback: the
                // current program's fallback screen opens, as its start check opens it.
                if (fallbackStatus != null && fallbackStatus.isFallback()) {
                    // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                    // added below; Android refuses to start an activity from such a context
                    // without it.
                    Context context = TVUniverseApplication.instance;
                    // StartupScreenFactory is resolved from Koin at this point, so Koin must
                    // already hold a binding for it or the lookup fails.
                    context.startActivity(KoinJavaComponent.<StartupScreenFactory>get(StartupScreenFactory.class)
                            .createFallbackIntent(new StartupScreenFactory.FallbackArgs(context)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });

        return new ErrorModel(new CallError(t, response));
    }

}
