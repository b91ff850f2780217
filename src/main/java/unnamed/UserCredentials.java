/*
 * Gives static access to the signed-in user's id and token for classes outside Koin injection,
 * fetching the repository and the login manager from Koin on each call.
 */
package unnamed;

import org.koin.java.KoinJavaComponent;

/** The signed-in user as the older classes ask for it, read from the current user info and login. */
public final class UserCredentials {
    /**
     * Private, so the class serves only through its static methods.
     */
    private UserCredentials() {
    }

    public static String getUserId() {
        return KoinJavaComponent.<UserInfoRepository>get(UserInfoRepository.class).getUserId();
    }

    /** The access token, or null when nobody is signed in. */
    public static String getSessionToken() {
        LoginManager loginManager = KoinJavaComponent.<LoginManager>get(LoginManager.class);
        return loginManager.isLoggedIn() ? loginManager.getAccessToken(false) : null;
    }
}
