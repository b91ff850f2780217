/*
 * Tokens are written as Gson JSON and parsed again on every read, so each getStsToken call returns
 * a new object; user info is not saved here, only handed to the UserManager.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import datamanager.models.UserInfo;
import dk.torletro.tvuniverse.login.StsToken;
import dk.torletro.tvuniverse.login.UserInfoService;

/**
 * The older login's token holder: the STS token and the username kept in the given preferences
 * (the token as JSON), the user info handed to the older screens' {@link UserManager}.
 */
public class AuthManager {
    private static final String KEY_TOKEN = "sts_token";
    private static final String KEY_USERNAME = "username";

    private final SharedPreferences preferences;
    private final UserInfoService userInfoService;
    private final UserManager userManager;
    private final Gson gson = new Gson();

    public AuthManager(SharedPreferences preferences, UserInfoService userInfoService, UserManager userManager) {
        this.preferences = preferences;
        this.userInfoService = userInfoService;
        this.userManager = userManager;
    }

    /** The stored token, or null when none is stored. */
    public StsToken getStsToken() {
        String json = preferences.getString(KEY_TOKEN, null);
        // Parses on every call; malformed JSON makes Gson throw JsonSyntaxException.
        return json == null ? null : gson.fromJson(json, StsToken.class);
    }

    public UserInfoService userInfoService() {
        return userInfoService;
    }

    public void onTokenResponse(StsToken token) {
        // Replaces any stored token; apply writes in the background, but a getStsToken call that
        // follows already sees the new value.
        preferences.edit().putString(KEY_TOKEN, gson.toJson(token)).apply();
    }

    public void onUserInfoResponse(UserInfo userInfo) {
        // Nothing is saved to the preferences here.
        userManager.userInfo = userInfo;
    }

    public void storeUsername(String username) {
        preferences.edit().putString(KEY_USERNAME, username).apply();
    }
}
