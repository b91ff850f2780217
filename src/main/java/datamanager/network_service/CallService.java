package datamanager.network_service;

import datamanager.models.Access;
import datamanager.models.Bookmark;
import datamanager.models.Category;
import datamanager.models.Channel;
import datamanager.models.Channels;
import datamanager.models.Favorites;
import datamanager.models.Genre;
import datamanager.models.GlobalSearchResult;
import datamanager.models.MovieInfo;
import datamanager.models.Movies;
import datamanager.models.ProgramSeries;
import datamanager.models.RelatedPrograms;
import datamanager.models.ResultModel;
import datamanager.models.VersionCheck;
import datamanager.models.WatchTVStrucure;

import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.legacy.datamodels.TvShow;

import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.FormBody;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.HTTP;
import retrofit2.http.Url;
import io.reactivex.Single;
import retrofit2.Call;

@SuppressWarnings("unused")
public interface CallService {

  /**
   * Add and delete share one path and differ only by HTTP method. Bodies are form-encoded, so the
   * FormBody have to match that header.
   */
  @POST("/rest/users/favorite")
  @Headers("Content-Type: application/x-www-form-urlencoded")
  Call<ResultModel> addToFavoriteChannels(@Body FormBody requestBody);

  @GET
  Call<VersionCheck> checkVersion(@Url String requestBody);

  /**
   * DELETE carrying a body needs hasBody = true, because many HTTP clients refuse a body on DELETE
   * by default.
   */
  @HTTP(path = "/rest/users/favorite", method = "DELETE", hasBody = true)
  @Headers("Content-Type: application/x-www-form-urlencoded")
  Call<ResultModel> deleteFromFavoriteChannels(@Body FormBody requestBody);

  /**
   * Same route, method and body as deleteFromFavoriteChannels.
   */
  @HTTP(path = "/rest/users/favorite", method = "DELETE", hasBody = true)
  @Headers("Content-Type: application/x-www-form-urlencoded")
  Call<ResultModel> deleteFavorite(@Body FormBody requestBody);

  /**
   * Gets data about a movie
   *
   * @param assetId      the request url
   * @return the MovieInfo model
   */
  @GET
  Call<MovieInfo> getMovieInfo(@Url String assetId);

  /**
   * Gets data about multiple movies
   *
   * @param url       the request url
   * @return the Movies model
   */
  @GET
  Call<Movies> getMoviesInfo(@Url String url);

  /**
   * The query argument is the path, so the caller decides what is fetched. The response is
   * returned untyped.
   */
  @GET
  Call<ResponseBody> genericCall(@Url String jsonPath);

  @GET
  Call<GlobalSearchResult> doTypeAheadGlobalSearch(@Url String q);

  @GET
  Call<Bookmark> getBookmark(@Url String playableId);

  /**
   * Returns all categories
   *
   * @return several av-categories
   */
  @GET
  Call<Category[]> getCategories(@Url String fetchAll);

  @GET
  Call<Access[]> getMovieAccessMulti(@Url String assetId);

  @GET
  Call<Access> getMovieAccess(@Url String args);

  @GET
  Call<RelatedPrograms> getRelatedProgramsBySubGenre(@Url String args);


  @GET
  Call<StreamUrl> getLiveStreamURL(@Url String args);

  @GET
  Call<MovieInfo[]> getRelated(@Url String assetId);

  @GET
  Call<StreamUrl> getMovieStreamURL(@Url String assetId);

  @GET
  Call<StreamUrl> getArchiveProgramStreamUrl(@Url String params);

  /**
   * This is the only call returning Single, and it is the reactive counterpart of getMoviesInfo.
   */
  @GET
  Single<Movies> getMoviesInfoRx(@Url String jointAssets);

  @GET
  Call<Channels> getOnTvNowFromMyChannels(@Url String channelIds);

  /**
   * The argument appears unused by name, but it is still sent as the query value.
   */
  @GET
  Call<WatchTVStrucure> getMyAndOtherChannels(@Url String dontCare);

  @GET
  Call<TvShow> getTVShow(@Url String assetId);

  @GET
  Call<Favorites> getUserFavorites(@Url String dontCare);

  @GET
  Call<Genre[]> getGenres(@Url String someArg);

  @GET
  Call<ProgramSeries> getRelatedProgramseries(@Url String assetId);

  @Headers("Content-Type: application/x-www-form-urlencoded")
  @POST("/rest/users/channel_order")
  Call<ResultModel> saveChannelOrder(@Body FormBody fields);

  /**
   * The parameter name does not limit the payload; whatever form fields are built are posted.
   */
  @Headers("Content-Type: application/x-www-form-urlencoded")
  @POST("/rest/system/streamusage")
  Call<ResultModel> sendStreamUsage(@Body FormBody battery_level);

  @Headers("Content-Type: application/x-www-form-urlencoded")
  @POST("/rest/system/arbitraryevent")
  Call<ResultModel> sendArbitraryEventInternal(@Body FormBody fields);

  /**
   * Sets a favorite
   *
   * @param params - the form fields of the request
   *
   * @return result of the request
   */
  @Headers("Content-Type: application/x-www-form-urlencoded")
  @POST("/rest/users/favorite")
  Call<ResultModel> setFavorite(@Body FormBody params);

  @GET
  Call<Channel[]> getAllowedChannels(@Url String string);

  @POST("/rest/system/socialregistration")
  @Headers("Content-Type: application/x-www-form-urlencoded")
  Call<ResultModel> registerFacebook(@Body FormBody formFields);

  @Headers("Content-Type: application/x-www-form-urlencoded")
  @POST("/rest/users/rating")
  Call<ResultModel> sendRating(@Body FormBody build);

  /**
   * Logout is a GET carrying the key as its query value, so it is not form-encoded like the other
   * user writes.
   */
  @GET
  Call<ResultModel> doLogout(@Url String key);
}
