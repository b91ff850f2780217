/*
 * Retrofit API with one GET call to system/servertime that returns a Time body.
 */
package dk.torletro.epgservice;

import dk.torletro.epgservice.models.Time;

import retrofit2.Call;
import retrofit2.http.GET;

public abstract interface TorleTroApiService
{
  @GET("system/servertime")
  public abstract Call<Time> getServerTime();
}
