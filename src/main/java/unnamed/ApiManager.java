package unnamed;

import datamanager.managers.DataManagerNG;
import datamanager.managers.QueryMap;
import datamanager.models.Area;
import datamanager.models.Function;
import datamanager.models.MovieInfo;
import datamanager.models.ResultModel;

import dk.torletro.legacy.datamodels.TvShow;

import okhttp3.FormBody;
import retrofit2.Callback;

/**
 * Entry of the older REST data layer: builds the complete request URLs that CallService takes
 * (base URL + "rest/<area>/<function>/format/json" + "/key/value" pairs) and hands the answers to
 * DataCallbacks.
 */
public class ApiManager {
    public final DataManagerNG dataManager = new DataManagerNG();

    public static QueryMap newQueryMap() {
        QueryMap queryMap = new QueryMap();
        queryMap.pattern = "/%s/%s";
        return queryMap;
    }

    public static String buildUrl(Area area, Function function, QueryMap queryMap) {
        return DataManagerNG.baseUrl + "rest/" + area + "/" + function + "/format/json" + queryMap;
    }

    /** The image host's URL of the image at url scaled to fit width x height (the older covers' images). */
    public static String getCompressedUrl(String url, int width, int height) {
        dk.soltanex.image.domain.ImageRequest request = new dk.soltanex.image.domain.ImageRequest(url,
                dk.soltanex.image.domain.ImageRequest.Transition.NONE, null, dk.soltanex.image.domain.ImageRequest.Priority.NORMAL,
                dk.soltanex.image.domain.ImageRequest.Quality.NORMAL, null, java.util.Collections.emptyList(), null, true);
        return new ImageUrlBuilder().buildImageUrl(
                ImageTransformer.buildParameters(request, dk.soltanex.image.domain.ImageRequest.Fit.FIT_CENTER, width, height));
    }

    public static <T> Callback<T> wrapCallback(DataCallback<T> callback) {
        return DataManagerNG.createCallback(callback);
    }

    public void getMovie(String id, DataCallback<MovieInfo> callback) {
        QueryMap queryMap = newQueryMap();
        queryMap.setParam(DataManagerNG.Parameter.ID, id);
        dataManager.service.getMovieInfo(buildUrl(Area.MOVIE, Function.MOVIEINFO, queryMap)).enqueue(wrapCallback(callback));
    }

    public void getTvShow(String id, DataManagerNG.VodType vodType, DataCallback<TvShow> callback) {
        QueryMap queryMap = newQueryMap();
        queryMap.setParam(DataManagerNG.Parameter.ID, id);
        if (vodType != DataManagerNG.VodType.ALL) {
            queryMap.setIntParam(vodType == DataManagerNG.VodType.ONLYSVOD ? DataManagerNG.Parameter.ONLYSVOD : DataManagerNG.Parameter.ONLYTVOD, 1);
        }
        dataManager.service.getTVShow(buildUrl(Area.MOVIE, Function.TVSHOW, queryMap)).enqueue(wrapCallback(callback));
    }

    public void addToFavorites(String id, DataManagerNG.Type type, DataCallback<ResultModel> callback) {
        FormBody body = new FormBody.Builder().add("type", type.toString()).add("item_id", id).build();
        dataManager.service.setFavorite(body).enqueue(wrapCallback(callback));
    }
}
