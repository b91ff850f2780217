/*
 * Gson-mapped OAuth token response that also tracks an absolute expiry time in milliseconds. Until
 * generateExpiryTime runs, expiryTime is 0, so isValid is false and expiresSoon is true.
 */
package dk.torletro.tvuniverse.login;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.concurrent.TimeUnit;

import unnamed.ServerClock;

public class StsToken {

    private static final String TAG = "StsToken";

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("access_token")
    private String accessToken;

    private static final String EXPIRES_ON = "ExpiresOn";

    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    private static final long expireSoonThreshold =  TimeUnit.MINUTES.toMillis(3);

	private long expiryTime;

	public String getTokenType() {
		return tokenType;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getAccessTokenForAuthHeader() {
		return tokenType + ' ' + accessToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}
	
	public void generateExpiryTime() {
		if(expiryTime == 0) {
			try {
				String decoded = accessToken;
				// The token is split as '&'-separated key=value pairs; ExpiresOn holds epoch
				// seconds, so ExpiresOn=1000 gives 1000000 ms.
				String[] split = decoded.split("&");
				for(String s : split) {
					if(s.startsWith(EXPIRES_ON)) {
						String[] epochSplit = s.split("=");
						long epoch = Long.parseLong(epochSplit[1]);
						expiryTime = epoch * 1000;
						break;
					}
				}

				if(expiryTime == 0) {
					// No ExpiresOn pair was found, so expiresIn is added directly to the server
					// clock.
					expiryTime = ServerClock.millis() + expiresIn;
				}
			} catch (Exception e) {
				// A null token or a non-numeric value after '=' lands here and takes the same
				// expiresIn route.
				Log.e(TAG, " failed to parse token for expiry time", e);

				expiryTime = ServerClock.millis() + expiresIn;
			}
		}
	}

	public boolean expiresSoon() {
		// True from three minutes before expiry onward: with expiryTime 600000 it turns true once
		// the clock passes 420000.
		return (expiryTime - expireSoonThreshold < ServerClock.millis());
	}

	public boolean isValid() {
		return (expiryTime > ServerClock.millis());
	}

	public long getExpiryTime() {
		return expiryTime;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getUserId() {
		try {
			String accessToken = getAccessToken();
			// Takes the text after "UserId=" up to the next '&'; if no '&' follows, substring
			// throws and null is returned.
			String userId = accessToken.substring(accessToken.indexOf("UserId=") + 7);
			userId = userId.substring(0, userId.indexOf("&"));
			return userId;
		} catch (Exception e) {
			Log.e(TAG, "", e);
		}
		return null;
	}
}
