package dk.torletro.tvuniverse.login;

import unnamed.Call;
import unnamed.Endpoint;
import unnamed.FormUrlEncoded;
import unnamed.Header;
import unnamed.Query;

public interface LoginService {
	
	/**
	 * Form-encoded token request; the last parameter is sent as the Authorization header.
	 */
	@FormUrlEncoded
	@Endpoint("/oauth/token")
	Call<StsToken> getAccessToken( @Query("grant_type") String grant_type, @Query("username") String username, @Query("password") String password, @Header("Authorization") String test);

}
