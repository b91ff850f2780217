package dk.torletro.tvuniverse.login;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface LoginService {
	
	/**
	 * Form-encoded token request; the last parameter is sent as the Authorization header.
	 */
	@FormUrlEncoded
	@POST("/oauth/token")
	Call<StsToken> getAccessToken( @Query("grant_type") String grant_type, @Query("username") String username, @Query("password") String password, @Header("Authorization") String test);

}
