/*
 * Issues HS256-signed JWT access, refresh and id tokens for the users in Data, and verify checks a
 * token on each request. Pending authorization codes and device codes are kept in memory for
 * BackendServer's OAuth endpoints.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sign-in of the stand-in backend: HS256 JWT access/refresh/id tokens carrying the claims the app
 * reads (persona_id, household_id, tv_sik, exp), authorization codes with PKCE and device codes.
 * Part of the local stand-in for the TV backend (not the real identity provider).
 */
final class Auth {
  static final class Code { String user, redirectUri, challenge, method; long expires; }

  static final class DeviceCode { String deviceCode, userCode, user; long expires; }

  private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();
  private static final SecureRandom RND = new SecureRandom();
  private final Data data;
  private final State state;
  private final Gson gson = new Gson();
  final Map<String, Code> codes = new LinkedHashMap<>();
  final Map<String, DeviceCode> deviceCodes = new LinkedHashMap<>();
  volatile int accessSeconds;

  Auth(Data data, State state) {
    this.data = data;
    this.state = state;
    accessSeconds = data.settings.accessTokenSeconds;
  }

  static String random(int bytes) {
    byte[] b = new byte[bytes];
    RND.nextBytes(b);
    return B64.encodeToString(b);
  }

  private String sign(String input) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(data.settings.jwtSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
      return B64.encodeToString(mac.doFinal(input.getBytes(StandardCharsets.US_ASCII)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  String jwt(Data.User u, String typ, long lifetime) {
    long now = System.currentTimeMillis() / 1000;
    Map<String, Object> p = Views.m("iss", "stand-in-backend", "sub", u.username, "typ", typ, "persona_id", u.personaId,
        "household_id", u.householdId, "tv_sik", u.tvSik, "iat", now, "exp", now + lifetime, "jti", random(9), "iat_ms", System.currentTimeMillis());
    String head = B64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\",\"kid\":\"stand-in\"}".getBytes(StandardCharsets.UTF_8));
    String body = head + "." + B64.encodeToString(gson.toJson(p).getBytes(StandardCharsets.UTF_8));
    return body + "." + sign(body);
  }

  /** The user of a valid, unexpired, unrevoked token of the given type, else null. */
  Data.User verify(String token, String typ) {
    if (token == null) return null;
    token = token.trim();
    if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
    int t = token.indexOf("Token="); // legacy STS form: UserId=..&ExpiresOn=..&Token=<jwt>
    if (t >= 0) token = token.substring(t + 6).split("&")[0];
    String[] parts = token.split("\\.");
    if (parts.length != 3 || !MessageDigest.isEqual(sign(parts[0] + "." + parts[1]).getBytes(), parts[2].getBytes())) return null;
    try {
      JsonObject p = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), JsonObject.class);
      long now = System.currentTimeMillis() / 1000;
      if (!typ.equals(p.get("typ").getAsString()) || p.get("exp").getAsLong() <= now) return null;
      Data.User u = data.user(p.get("sub").getAsString());
      if (u == null || !p.has("iat_ms") || p.get("iat_ms").getAsLong() < state.home(u).revokedBefore) return null;
      return u;
    } catch (RuntimeException e) {
      return null;
    }
  }

  Map<String, Object> tokens(Data.User u, boolean withRefresh) {
    Map<String, Object> m = Views.m("access_token", jwt(u, "access", accessSeconds), "token_type", "Bearer",
        "expires_in", accessSeconds, "scope", "profile openid");
    if (withRefresh) m.put("refresh_token", jwt(u, "refresh", data.settings.refreshTokenSeconds));
    m.put("id_token", jwt(u, "id", accessSeconds));
    return m;
  }

  Data.User login(String user, String password) {
    Data.User u = user == null ? null : data.user(user);
    return u != null && u.password.equals(password) ? u : null;
  }

  boolean clientOk(String id, String secret) {
    if (data.clients.isEmpty()) return true;
    for (Data.Client c : data.clients)
      if (c.client_id.equals(id)) return c.client_secret == null || c.client_secret.equals(secret);
    return false;
  }

  static boolean pkceOk(Code c, String verifier) {
    if (c.challenge == null || c.challenge.isEmpty()) return true;
    if (verifier == null) return false;
    if ("plain".equalsIgnoreCase(c.method)) return c.challenge.equals(verifier);
    // Any method other than plain, including an unknown one, is checked as S256 here, whereas RFC
    // 7636 has the authorization endpoint refuse an unsupported method with invalid_request.
    try {
      byte[] h = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
      return B64.encodeToString(h).equals(c.challenge);
    } catch (Exception e) {
      return false;
    }
  }

  DeviceCode newDeviceCode() {
    long now = System.currentTimeMillis();
    deviceCodes.values().removeIf(x -> x.expires < now - 3600_000L);
    codes.values().removeIf(x -> x.expires < now);
    DeviceCode c = new DeviceCode();
    c.deviceCode = random(24);
    String a = "BCDFGHJKLMNPQRSTVWXZ";
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < 8; i++) b.append(i == 4 ? "-" : "").append(a.charAt(RND.nextInt(a.length())));
    c.userCode = b.toString();
    c.expires = System.currentTimeMillis() + data.settings.deviceCodeSeconds * 1000L;
    deviceCodes.put(c.deviceCode, c);
    return c;
  }

  DeviceCode byUserCode(String userCode) {
    for (DeviceCode c : deviceCodes.values()) if (c.userCode.equalsIgnoreCase(userCode == null ? "" : userCode.trim())) return c;
    return null;
  }
}
