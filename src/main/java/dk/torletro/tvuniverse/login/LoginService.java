/*
 * Retrofit interface posting form-encoded grant type, username and password to /oauth/token with a
 * caller-supplied Authorization header, returning an StsToken.
 */
package dk.torletro.tvuniverse.login;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Field;

public interface LoginService {
	
	@FormUrlEncoded
	@POST("/oauth/token")
	Call<StsToken> getAccessToken( @Field("grant_type") String grant_type, @Field("username") String username, @Field("password") String password, @Header("Authorization") String test);

}
