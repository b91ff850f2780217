/*
 * Builds the older REST calls and runs them through DataManagerNG's service. Each fetch fills a
 * QueryMap, turns it into a full URL with buildUrl, and enqueues the Retrofit call with the
 * DataCallback adapted by wrapCallback. Calls started through enqueue are also filed under the
 * current requestTag, so cancelRequests can stop every call of one tag at once; the tag must be
 * set before a fetch for that fetch to be filed. Favourites go out as form bodies, and the channel
 * order goes through the RxJava channel API taken from Koin. Static helpers build image URLs and
 * form bodies.
 */
package unnamed;

import datamanager.managers.DataManagerNG;
import datamanager.managers.QueryMap;
import datamanager.models.Area;
import datamanager.models.Function;
import datamanager.models.MovieInfo;
import datamanager.models.ResultModel;

import dk.torletro.legacy.datamodels.TvShow;

import datamanager.models.Access;
import dk.torletro.legacy.datamodels.StreamUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Entry of the older REST data layer: builds the complete request URLs that CallService takes
 * (base URL + "rest/<area>/<function>/format/json" + "/key/value" pairs) and hands the answers to
 * DataCallbacks.
 */
public class ApiManager {
    public final DataManagerNG dataManager = new DataManagerNG();

    /** The tag under which the calls made now are kept, so a screen can cancel its own (cancelRequests). */
    public Object requestTag;
    /**
     * Maps each tag to the calls started under it. Every access synchronizes on the map itself,
     * because enqueue and cancelRequests can run on different threads. An entry leaves the map
     * only through cancelRequests.
     */
    private final Map<Object, List<Call<?>>> calls = new HashMap<>();

    public void setRequestTag(Object tag) {
        // Only calls enqueued after this are filed under the new tag; earlier calls stay under the
        // tag that was current when they started. Null stops filing.
        requestTag = tag;
    }

    public void cancelRequests(Object tag) {
        List<Call<?>> tagged;
        synchronized (calls) {
            // The list is taken out under the lock and cancelled outside it, so no cancel() runs
            // while the map is held. A tag with no calls, or one cancelled already, gives null and
            // nothing happens.
            tagged = calls.remove(tag);
        }
        if (tagged != null) {
            for (Call<?> call : tagged) {
                // Cancelling a Retrofit call that has finished does nothing. A call still running
                // ends in onFailure with an IOException, which reaches the callback built by
                // wrapCallback.
                call.cancel();
            }
        }
    }

    private <T> void enqueue(Call<T> call, DataCallback<T> callback) {
        // With no tag set the call runs untracked, and cancelRequests can't stop it.
        if (requestTag != null) {
            synchronized (calls) {
                List<Call<?>> tagged = calls.get(requestTag);
                if (tagged == null) {
                    tagged = new ArrayList<>();
                    calls.put(requestTag, tagged);
                }
                tagged.add(call);
            }
        }
        // The call is filed before it is enqueued, so a cancelRequests that runs between the two
        // steps still finds it.
        call.enqueue(wrapCallback(callback));
    }

    public void fetchMovieInfo(String id, DataCallback<MovieInfo> callback) {
        QueryMap queryMap = newQueryMap();
        queryMap.setParam(DataManagerNG.Parameter.ID, id);
        enqueue(dataManager.service.getMovieInfo(buildUrl(Area.MOVIE, Function.MOVIEINFO, queryMap)), callback);
    }

    public void fetchAccess(String id, DataCallback<Access> callback) {
        QueryMap queryMap = newQueryMap();
        queryMap.setParam(DataManagerNG.Parameter.ID, id);
        enqueue(dataManager.service.getMovieAccess(buildUrl(Area.MOVIE, Function.MOVIEACCESS, queryMap)), callback);
    }

    /**
     * Shared by the three stream fetches. The id goes in under idKey (ID for movies and archive
     * programs, CHANNEL_ID for live channels), followed by the client, the harmonics flag and the
     * application, in that order.
     */
    private static QueryMap streamQuery(String idValue, DataManagerNG.Parameter idKey, String client, boolean harmonics, DataManagerNG.Application application) {
        QueryMap queryMap = newQueryMap();
        queryMap.setParam(idKey, idValue);
        queryMap.setParam(DataManagerNG.Parameter.CLIENT, client);
        queryMap.setBoolParam(DataManagerNG.Parameter.USEHARMONICS, harmonics);
        queryMap.setEnumParam(DataManagerNG.Parameter.APPLICATION, application);
        return queryMap;
    }

    /** A movie's or an episode's stream. */
    public void fetchStreamUrl(String id, String client, boolean harmonics, DataManagerNG.Application application, DataCallback<StreamUrl> callback) {
        enqueue(dataManager.service.getMovieStreamURL(buildUrl(Area.MOVIE, Function.STREAMURL,
                streamQuery(id, DataManagerNG.Parameter.ID, client, harmonics, application))), callback);
    }

    /** An archived program's stream. */
    public void fetchProgramStreamUrl(int programId, String client, boolean harmonics, DataManagerNG.Application application, DataCallback<StreamUrl> callback) {
        // The int program id is written as its decimal string, so it enters the URL the same way
        // as a movie id.
        enqueue(dataManager.service.getArchiveProgramStreamUrl(buildUrl(Area.ARCHIVE, Function.STREAMURL,
                streamQuery(String.valueOf(programId), DataManagerNG.Parameter.ID, client, harmonics, application))), callback);
    }

    /** A channel's live stream, from its start when startOver. */
    public void fetchChannelStreamUrl(int channelId, String client, boolean startOver, boolean harmonics, DataManagerNG.Application application, DataCallback<StreamUrl> callback) {
        QueryMap queryMap = streamQuery(String.valueOf(channelId), DataManagerNG.Parameter.CHANNEL_ID, client, harmonics, application);
        // Only live streams get startOver, added after the common stream parameters.
        queryMap.setBoolParam(DataManagerNG.Parameter.STARTOVER, startOver);
        enqueue(dataManager.service.getLiveStreamURL(buildUrl(Area.LIVETV, Function.STREAMURL, queryMap)), callback);
    }

    public void removeFromFavorites(String id, DataManagerNG.Type type, DataCallback<ResultModel> callback) {
        // Sends the form fields "type" (the enum's toString) and "item_id". The call is enqueued
        // directly, so it is not filed under the request tag.
        FormBody body = new FormBody.Builder().add("type", type.toString()).add("item_id", id).build();
        dataManager.service.deleteFavorite(body).enqueue(wrapCallback(callback));
    }

    /** Saves the order of the user's channels (their ids, comma-separated) through the channel order API. */
    public void arrangeFavorites(String ids, final DataCallback<ResultModel> callback) {
        // Looks up ChannelOrderRepository in Koin at call time, so Koin must have started with
        // appModule27 loaded. The call is not filed under the request tag, and cancelRequests
        // can't stop it.
        org.koin.java.KoinJavaComponent.<ChannelOrderRepository>get(ChannelOrderRepository.class).userChannelsApi.saveChannelOrder(ids)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The save returns no body, so a ResultModel with status "ok" is built to fit
                    // the DataCallback contract. On error the callback gets an ErrorModel around a
                    // CallError made from String.valueOf of the throwable's message, so a null
                    // message arrives as the text "null".
                    ResultModel result = new ResultModel();
                    result.status = "ok";
                    callback.onSuccess(result);
                }, error -> callback.onError(new datamanager.models.ErrorModel(
                        new datamanager.network_service.error_models.CallError(String.valueOf(error.getMessage())))));
    }

    public static QueryMap newQueryMap() {
        QueryMap queryMap = new QueryMap();
        // Every query made by this class uses this pattern, which formats each parameter as a key
        // and value separated by slashes.
        queryMap.pattern = "/%s/%s";
        return queryMap;
    }

    public static String buildUrl(Area area, Function function, QueryMap queryMap) {
        // The query map's text is appended as it stands. For area a, function f and one parameter
        // k=v, the pattern gives baseUrl + "rest/a/f/format/json/k/v".
        return DataManagerNG.baseUrl + "rest/" + area + "/" + function + "/format/json" + queryMap;
    }

    /** The image host's URL of the image at url scaled to fit width x height (the older covers' images). */
    public static String getCompressedUrl(String url, int width, int height) {
        // Only the URL, the FIT_CENTER fit and the size vary between calls; every other request
        // option is fixed.
        dk.soltanex.image.domain.ImageRequest request = new dk.soltanex.image.domain.ImageRequest(url,
                dk.soltanex.image.domain.ImageRequest.Transition.NONE, null, dk.soltanex.image.domain.ImageRequest.Priority.NORMAL,
                dk.soltanex.image.domain.ImageRequest.Quality.NORMAL, null, java.util.Collections.emptyList(), null, true);
        // ImageTransformer turns the request, fit and box into parameters, and ImageUrlBuilder
        // makes the URL from them. Nothing is fetched here.
        return new ImageUrlBuilder().buildImageUrl(
                ImageTransformer.buildParameters(request, dk.soltanex.image.domain.ImageRequest.Fit.FIT_CENTER, width, height));
    }

    /** A query's parameters as a form body (the older POST calls, such as the stream usage report). */
    public static FormBody toRequestParams(QueryMap queryMap) {
        final FormBody.Builder body = new FormBody.Builder();
        // Each query parameter becomes one form field, in the map's iteration order; the URL
        // pattern plays no part.
        for (java.util.Map.Entry<String, String> entry : queryMap.params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return body.build();
    }

    public static <T> Callback<T> wrapCallback(DataCallback<T> callback) {
        // Adapts a DataCallback to Retrofit's Callback; every call this class makes goes through
        // it.
        return DataManagerNG.createCallback(callback);
    }

    public void getMovie(String id, DataCallback<MovieInfo> callback) {
        QueryMap queryMap = newQueryMap();
        queryMap.setParam(DataManagerNG.Parameter.ID, id);
        // Builds the same URL as fetchMovieInfo, but enqueues directly, so this call is never
        // filed under the request tag.
        dataManager.service.getMovieInfo(buildUrl(Area.MOVIE, Function.MOVIEINFO, queryMap)).enqueue(wrapCallback(callback));
    }

    public void getTvShow(String id, DataManagerNG.VodType vodType, DataCallback<TvShow> callback) {
        // Delegates with no search parameters.
        getTvShow(id, vodType, null, callback);
    }

    /** The TV show, asked for with a search hit's request parameters (none when null). */
    public void getTvShow(String id, DataManagerNG.VodType vodType, datamanager.models.GlobalSearchItem.RequestParameter[] parameters,
                          DataCallback<TvShow> callback) {
        QueryMap queryMap = newQueryMap();
        queryMap.setParam(DataManagerNG.Parameter.ID, id);
        // Each search parameter is added with putParam under its own name, after the id. Null adds
        // nothing beyond the id.
        if (parameters != null) {
            for (datamanager.models.GlobalSearchItem.RequestParameter parameter : parameters) {
                queryMap.putParam(parameter.param, parameter.value);
            }
        }
        // ALL adds no filter. ONLYSVOD sets the ONLYSVOD parameter to 1, and any other type sets
        // ONLYTVOD to 1.
        if (vodType != DataManagerNG.VodType.ALL) {
            queryMap.setIntParam(vodType == DataManagerNG.VodType.ONLYSVOD ? DataManagerNG.Parameter.ONLYSVOD : DataManagerNG.Parameter.ONLYTVOD, 1);
        }
        dataManager.service.getTVShow(buildUrl(Area.MOVIE, Function.TVSHOW, queryMap)).enqueue(wrapCallback(callback));
    }

    public void addToFavorites(String id, DataManagerNG.Type type, DataCallback<ResultModel> callback) {
        // The same form as removeFromFavorites, sent to setFavorite, and likewise not filed under
        // the request tag.
        FormBody body = new FormBody.Builder().add("type", type.toString()).add("item_id", id).build();
        dataManager.service.setFavorite(body).enqueue(wrapCallback(callback));
    }
}
