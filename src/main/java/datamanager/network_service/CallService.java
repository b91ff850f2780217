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

import unnamed.BodyValue;
import unnamed.EndpointPath;
import unnamed.FormFields;
import unnamed.GenericResponse;
import unnamed.GetRequest;
import unnamed.HeaderValue;
import unnamed.HttpRoute;
import unnamed.QueryValue;
import unnamed.RxSingle;
import unnamed.ServiceCall;

@SuppressWarnings("unused")
public interface CallService {

  /**
   * Add and delete share one path and differ only by HTTP method. Bodies are form-encoded, so the
   * FormFields have to match that header.
   */
  @EndpointPath("/rest/users/favorite")
  @HeaderValue("Content-Type: application/x-www-form-urlencoded")
  ServiceCall<ResultModel> addToFavoriteChannels(@BodyValue FormFields requestBody);

  @GetRequest
  ServiceCall<VersionCheck> checkVersion(@QueryValue String requestBody);

  /**
   * DELETE carrying a body needs hasBody = true, because many HTTP clients refuse a body on DELETE
   * by default.
   */
  @HttpRoute(value = "/rest/users/favorite", method = "DELETE", hasBody = true)
  @HeaderValue("Content-Type: application/x-www-form-urlencoded")
  ServiceCall<ResultModel> deleteFromFavoriteChannels(@BodyValue FormFields requestBody);

  /**
   * Same route, method and body as deleteFromFavoriteChannels.
   */
  @HttpRoute(value = "/rest/users/favorite", method = "DELETE", hasBody = true)
  @HeaderValue("Content-Type: application/x-www-form-urlencoded")
  ServiceCall<ResultModel> deleteFavorite(@BodyValue FormFields requestBody);

  /**
   * Gets data about a movie
   *
   * @param assetId      the request url
   * @return the MovieInfo model
   */
  @GetRequest
  ServiceCall<MovieInfo> getMovieInfo(@QueryValue String assetId);

  /**
   * Gets data about multiple movies
   *
   * @param arg1      the request url
   * @return the Movies model
   */
  @GetRequest
  ServiceCall<Movies> getMoviesInfo(@QueryValue String arg1);

  /**
   * The query argument is the path, so the caller decides what is fetched. The response is
   * returned untyped.
   */
  @GetRequest
  ServiceCall<GenericResponse> genericCall(@QueryValue String jsonPath);

  @GetRequest
  ServiceCall<GlobalSearchResult> doTypeAheadGlobalSearch(@QueryValue String q);

  @GetRequest
  ServiceCall<Bookmark> getBookmark(@QueryValue String playableId);

  /**
   * Returns all categories
   *
   * @return several av-categories
   */
  @GetRequest
  ServiceCall<Category[]> getCategories(@QueryValue String fetchAll);

  @GetRequest
  ServiceCall<Access[]> getMovieAccessMulti(@QueryValue String assetId);

  @GetRequest
  ServiceCall<Access> getMovieAccess(@QueryValue String args);

  @GetRequest
  ServiceCall<RelatedPrograms> getRelatedProgramsBySubGenre(@QueryValue String args);


  @GetRequest
  ServiceCall<StreamUrl> getLiveStreamURL(@QueryValue String args);

  @GetRequest
  ServiceCall<MovieInfo[]> getRelated(@QueryValue String assetId);

  @GetRequest
  ServiceCall<StreamUrl> getMovieStreamURL(@QueryValue String assetId);

  @GetRequest
  ServiceCall<StreamUrl> getArchiveProgramStreamUrl(@QueryValue String params);

  /**
   * This is the only call returning RxSingle, and it is the reactive counterpart of getMoviesInfo.
   */
  @GetRequest
  RxSingle<Movies> getMoviesInfoRx(@QueryValue String jointAssets);

  @GetRequest
  ServiceCall<Channels> getOnTvNowFromMyChannels(@QueryValue String channelIds);

  /**
   * The argument appears unused by name, but it is still sent as the query value.
   */
  @GetRequest
  ServiceCall<WatchTVStrucure> getMyAndOtherChannels(@QueryValue String dontCare);

  @GetRequest
  ServiceCall<TvShow> getTVShow(@QueryValue String assetId);

  @GetRequest
  ServiceCall<Favorites> getUserFavorites(@QueryValue String dontCare);

  @GetRequest
  ServiceCall<Genre[]> getGenres(@QueryValue String someArg);

  @GetRequest
  ServiceCall<ProgramSeries> getRelatedProgramseries(@QueryValue String assetId);

  @HeaderValue("Content-Type: application/x-www-form-urlencoded")
  @EndpointPath("/rest/users/channel_order")
  ServiceCall<ResultModel> saveChannelOrder(@BodyValue FormFields fields);

  /**
   * The parameter name does not limit the payload; whatever form fields are built are posted.
   */
  @HeaderValue("Content-Type: application/x-www-form-urlencoded")
  @EndpointPath("/rest/system/streamusage")
  ServiceCall<ResultModel> sendStreamUsage(@BodyValue FormFields battery_level);

  @HeaderValue("Content-Type: application/x-www-form-urlencoded")
  @EndpointPath("/rest/system/arbitraryevent")
  ServiceCall<ResultModel> sendArbitraryEventInternal(@BodyValue FormFields fields);

  /**
   * Sets a favorite
   *
   * @param params - the form fields of the request
   *
   * @return result of the request
   */
  @HeaderValue("Content-Type: application/x-www-form-urlencoded")
  @EndpointPath("/rest/users/favorite")
  ServiceCall<ResultModel> setFavorite(@BodyValue FormFields params);

  @GetRequest
  ServiceCall<Channel[]> getAllowedChannels(@QueryValue String string);

  @EndpointPath("/rest/system/socialregistration")
  @HeaderValue("Content-Type: application/x-www-form-urlencoded")
  ServiceCall<ResultModel> registerFacebook(@BodyValue FormFields formFields);

  @HeaderValue("Content-Type: application/x-www-form-urlencoded")
  @EndpointPath("/rest/users/rating")
  ServiceCall<ResultModel> sendRating(@BodyValue FormFields build);

  /**
   * Logout is a GET carrying the key as its query value, so it is not form-encoded like the other
   * user writes.
   */
  @GetRequest
  ServiceCall<ResultModel> doLogout(@QueryValue String key);
}
