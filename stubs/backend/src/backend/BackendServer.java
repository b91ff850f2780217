/*
 * A STAND-IN for the TV backend, NOT the real one: a small working HTTP server on 127.0.0.1 that the
 * app, its launcher and its tests use in place of the production hosts. Its data lives in ONE file,
 * stubs/backend/data.json (channels with per-channel schedule patterns, program series, movies, TV
 * shows with seasons, menu and content pages, users with credentials, devices, subscriptions,
 * channel-shop products, feature flags, CMS pages). Answers are computed from the request, that data
 * and what it keeps in memory while it runs (favourites, bookmarks, channel order, recordings,
 * devices, playback sessions, rentals).
 *
 * One server serves every service; the service is told by the path prefix (the app's own relative
 * paths are kept as they are after the base URL):
 *   /rest/<area>/<function>[/k/v...]   main REST API (ODP): users, livetv, movie, tvguide, archive, system,
 *                                      content, notifications. Also accepted without "rest/" (bases ending in
 *                                      /rest/), with key/value pairs after /format/json/ or as query params.
 *   /<type>/streamurl(s)               ODP stream URLs (also under /rest/)
 *   /content/1.2/<path>                content pages          /navigation/...   menu, pages, shortcuts, search terms
 *   /epg/v2/...                        EPG by channel and TV day (06:00 boundary, data timezone)
 *   /as/...                            OAuth: token.oauth2, device_authz.oauth2, authorization.oauth2 (login form,
 *                                      redirects to exampleapp://login?code=..&state=.., a wrong password to
 *                                      ?error=access_denied), device (code approval page),
 *                                      revoke_token.oauth2          /oauth/token   legacy STS sign-in
 *   /play/v1/...                       Play API (stream URLs, playback authorize/status/refresh, devices v1)
 *   /devices/v2/...                    device management v2
 *   /npvr/v1/records/..., /npvr/v1/accounts   recordings and quota (also without "npvr/v1/")
 *   /v1/subscriptions-info             subscriptions          /bookmarks/v1/...   bookmarks
 *   /recommendations/...               recommendations (accepted)
 *   /fallback/...                      fallback.json, status.json, applications/<platform>/channels.json,
 *                                      channels/<id>/token.json (also at the root, as the app's paths start with "/";
 *                                      the status under /fallback/ has the older screens' shape, "fallback": true|false)
 *   /channelshop/...                   secure/product/productsummary/, bc/..., web (shop page); also at the root
 *   /cms/...                           CMS help pages: [cms/]static.tvbrand.example/<flavour>/<id>.json
 *   /config/...                        feature flags: flags.json, configuration-files/<key>/config_v6.json
 *   /ws/check (or /check)              stream-limit websocket
 *   /media/<type>/<id>/manifest.mpd|index.m3u8|init.mp4|seg-N.m4s|subtitles-da.vtt   generated silent fMP4 audio (da, en), subtitles
 *   /img/...                           generated PNG images          /drm/license   DRM licence (accepted)
 *   /_stub/flags/<key> (PUT JSON value), /_stub/revoke?user=, /_stub/token-lifetime?seconds=   test controls
 *
 * Start in-process with BackendServer.start(0) (free port) and server.baseUrl(); alone with
 * `java backend.BackendServer [port]` (default 8080). It binds 127.0.0.1 only.
 */
package backend;

import static backend.Views.l;
import static backend.Views.m;

import backend.Data.Channel;
import backend.Data.Movie;
import backend.Data.Prog;
import backend.State.Home;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class BackendServer implements AutoCloseable {
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private final MockWebServer server = new MockWebServer();
  private final Data d;
  private final State st;
  private final Auth auth;

  private BackendServer() {
    d = Data.load();
    st = new State(d);
    auth = new Auth(d, st);
  }

  /** Starts the stand-in on 127.0.0.1:port (0 = a free port). */
  public static BackendServer start(int port) throws IOException {
    Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
    BackendServer b = new BackendServer();
    b.server.setDispatcher(new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest r) {
        try {
          b.server.takeRequest(0, TimeUnit.SECONDS); // keep MockWebServer's request log from growing
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
        return b.handle(r);
      }
    });
    b.server.start(InetAddress.getByName("127.0.0.1"), port);
    return b;
  }

  /** http://127.0.0.1:PORT/ */
  public String baseUrl() { return "http://127.0.0.1:" + server.getPort() + "/"; }

  public int port() { return server.getPort(); }

  @Override public void close() throws IOException { server.shutdown(); }

  /** Sets a feature flag (as served by /config/flags.json and the remote-config file). */
  public synchronized void setFlag(String key, Object value) { st.flags.put(key, GSON.toJsonTree(value)); }

  /** Access tokens issued from now on live this many seconds. */
  public void setAccessTokenSeconds(int seconds) { auth.accessSeconds = seconds; }

  /** Refuses every token issued to the user so far (access and refresh). */
  public synchronized void revokeTokens(String username) { st.home(d.user(username)).revokedBefore = System.currentTimeMillis() + 1; }

  public static void main(String[] args) throws Exception {
    BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("Stand-in TV backend (not the real one) on " + s.baseUrl() + " - users: "
        + String.join(", ", s.d.users.stream().map(u -> u.username + "/" + u.password).toList()));
  }

  // ---------------------------------------------------------------- request plumbing

  static final class Req {
    String method, path, base, body = "";
    List<String> seg = new ArrayList<>();
    Map<String, String> p = new LinkedHashMap<>();
    boolean tokenSent;
    Data.User user;
    Home home;
    Views v;

    String p(String k) { return p.get(k); }
    String p(String k, String def) { return p.getOrDefault(k, def); }
    int i(String k, int def) {
      try { return Integer.parseInt(p.get(k).trim()); } catch (RuntimeException e) { return def; }
    }
    boolean on(String k) { String s = p.get(k); return s != null && (s.equals("1") || s.equalsIgnoreCase("true")); }
    String s(int i) { return i < seg.size() ? seg.get(i) : ""; }
    JsonObject json() {
      try { return GSON.fromJson(body, JsonObject.class); } catch (RuntimeException e) { return null; }
    }
  }

  static MockResponse json(int code, Object o) {
    return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(o instanceof String ? (String) o : GSON.toJson(o));
  }

  static MockResponse ok(Object o) { return json(200, o); }

  static MockResponse done() { return json(200, m("status", "ok")); }

  /** One error body for all services: ODP (errorcode/error/presentableerror), Play and device API (status/errorCode/errorTitle/errorMessage). */
  static MockResponse err(int status, String code, String msg) {
    return json(status, m("status", status, "errorcode", status == 401 ? 1024 : status, "error", msg, "presentableerror", msg,
        "errorCode", code, "errorTitle", msg, "errorMessage", msg, "message", msg));
  }

  static MockResponse unauthorized() {
    return json(401, m("errorcode", 1024, "error", "Invalid user session", "status", 401, "errorCode", "UNAUTHORIZED",
        "errorTitle", "Unauthorized", "errorMessage", "Invalid user session"));
  }

  static MockResponse notFound(String what) { return err(404, "CONTENT_NOT_FOUND", what + " not found"); }

  static MockResponse html(int code, String body) {
    return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!doctype html><html><head><meta charset=\"utf-8\"><title>Stand-in</title></head><body>" + body + "</body></html>");
  }

  static MockResponse bytes(String type, byte[] b) {
    return new MockResponse().setHeader("Content-Type", type).setHeader("Cache-Control", "public, max-age=86400").setBody(new Buffer().write(b));
  }

  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }

  static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

  private static void form(String s, Map<String, String> into) {
    for (String kv : s.split("&")) {
      if (kv.isEmpty()) continue;
      int e = kv.indexOf('=');
      String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
      into.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
    }
  }

  private synchronized MockResponse handle(RecordedRequest raw) {
    Req r = new Req();
    r.method = raw.getMethod();
    var url = raw.getRequestUrl();
    String host = raw.getHeader("Host");
    r.base = "http://" + (host != null ? host : "127.0.0.1:" + server.getPort()) + "/";
    r.seg.addAll(url.pathSegments());
    r.seg.removeIf(String::isEmpty);
    for (String n : url.queryParameterNames()) r.p.put(n, url.queryParameter(n));
    r.body = raw.getBody().clone().readUtf8();
    String ct = String.valueOf(raw.getHeader("Content-Type"));
    if (ct.contains("x-www-form-urlencoded")) form(r.body, r.p);
    r.v = new Views(d, st, r.base);
    String token = raw.getHeader("Authorization");
    if (token == null || token.isBlank()) token = raw.getHeader("X-Authorization");
    if (token != null && token.isBlank()) token = null;
    if (token == null) token = url.queryParameter("access_token") != null ? url.queryParameter("access_token") : url.queryParameter("token");
    r.tokenSent = token != null && !token.isBlank();
    r.user = r.tokenSent ? auth.verify(token, "access") : null;
    r.home = r.user == null ? null : st.home(r.user);
    r.path = String.join("/", r.seg);
    try {
      MockResponse res = route(r);
      return res != null ? res : err(404, "NOT_FOUND", "No such endpoint: " + r.method + " /" + r.path);
    } catch (RuntimeException e) {
      e.printStackTrace();
      return err(500, "INTERNAL", "Stand-in failure: " + e);
    }
  }

  private static boolean drop(List<String> seg, String... prefix) {
    if (seg.size() < prefix.length) return false;
    for (int i = 0; i < prefix.length; i++) if (!seg.get(i).equals(prefix[i])) return false;
    seg.subList(0, prefix.length).clear();
    return true;
  }

  // ---------------------------------------------------------------- routing

  private MockResponse route(Req r) {
    List<String> s = r.seg;
    String first = r.s(0);
    if (r.user == null && userOnly(r)) return unauthorized();
    switch (first) {
      case "_stub": return admin(r);
      case "media": return media(r);
      case "img": return bytes("image/png", Media.png(r.path));
      // Every licence request gets the same four bytes here, whatever it carries, whereas a
      // Widevine licence server answers each request with a licence built for it.
      case "drm": return bytes("application/octet-stream", new byte[] {8, 4, 18, 0});
      case "as": return oauth(r);
      case "ws": case "check":
        if (r.path.endsWith("check")) return websocket(r);
        break;
      case "fallback": s.remove(0); return fallback(r, true);
      case "fallback.json": case "status.json": case "applications": return fallback(r, false);
      case "channelshop": s.remove(0); return shop(r);
      case "secure": case "bc": return shop(r);
      case "cms": s.remove(0); return cms(r);
      case "static.tvbrand.example": return cms(r);
      case "config": s.remove(0); return config(r);
      case "track": case "tracking": case "analytics": case "events": case "collect": return done(); // tracking SDK stand-ins: dropped
      case "generate_204": return new MockResponse().setResponseCode(204);
      case "configuration-files": case "flags.json": return config(r);
      default:
    }
    if (r.path.equals("oauth/token")) return sts(r);
    if ("channels".equals(first) && r.path.endsWith("token.json")) return fallback(r, false);
    if (r.tokenSent && r.user == null) return unauthorized();
    if (drop(s, "rest", "epg", "v2") || drop(s, "epg", "v2")) return epg(r);
    if (drop(s, "content", "1.2")) return contentPage(r);
    if (drop(s, "rest", "navigation") || drop(s, "navigation")) return navigation(r);
    if (drop(s, "play", "v1")) return play(r);
    if (drop(s, "devices", "v2")) return devices(r);
    if (drop(s, "npvr", "v1") || "records".equals(first) || r.path.equals("accounts")) return npvr(r);
    if (r.path.equals("v1/subscriptions-info")) return ok(m("subscriptions", r.user.subscriptions));
    if (drop(s, "bookmarks", "v1")) return bookmarksV1(r);
    if (drop(s, "rest", "recommendations") || drop(s, "recommendations")) return recommendations(r);
    drop(s, "rest");
    return odp(r);
  }

  /** Calls that need a signed-in user (401 without a valid token); the rest also answer anonymously. */
  private static boolean userOnly(Req r) {
    String p = r.path.replaceFirst("^rest/", "");
    return p.matches("(play|devices|npvr|records|accounts|v1|bookmarks|recommendations|users|(channelshop/)?(bc/)?secure|(ws/)?check)(/.*)?")
        || p.matches("[^/]+/streamurls?(/.*)?|livetv/allowed_channels.*|movie/order.*|notifications/subscription.*");
  }

  // ---------------------------------------------------------------- sign-in

  private MockResponse oauthErr(int code, String error, String description) {
    return json(code, m("error", error, "error_description", description));
  }

  private MockResponse oauth(Req r) {
    String ep = r.s(1);
    if (ep.equals("token.oauth2") && r.method.equals("POST")) {
      if (!auth.clientOk(r.p("client_id", ""), r.p("client_secret"))) return oauthErr(401, "invalid_client", "Unknown client or wrong secret");
      String grant = r.p("grant_type", "");
      switch (grant) {
        case "password": {
          Data.User u = auth.login(r.p("username"), r.p("password"));
          return u == null ? oauthErr(400, "invalid_grant", "Invalid username or password") : ok(auth.tokens(u, true));
        }
        case "refresh_token": {
          Data.User u = auth.verify(r.p("refresh_token"), "refresh");
          return u == null ? oauthErr(400, "invalid_grant", "Refresh token is invalid, expired or revoked") : ok(auth.tokens(u, true));
        }
        case "authorization_code": {
          Auth.Code c = auth.codes.remove(r.p("code", ""));
          if (c == null || c.expires < System.currentTimeMillis()) return oauthErr(400, "invalid_grant", "Authorization code is invalid or expired");
          // The redirect_uri is compared only when both the code and the token request carry one,
          // so a token request that leaves it out passes here; RFC 6749 requires it in the token
          // request whenever the authorization request included it.
          if (c.redirectUri != null && r.p("redirect_uri") != null && !c.redirectUri.equals(r.p("redirect_uri")))
            return oauthErr(400, "invalid_grant", "redirect_uri does not match");
          if (!Auth.pkceOk(c, r.p("code_verifier"))) return oauthErr(400, "invalid_grant", "PKCE verification failed");
          return ok(auth.tokens(d.user(c.user), true));
        }
        case "urn:ietf:params:oauth:grant-type:device_code": {
          Auth.DeviceCode c = auth.deviceCodes.get(r.p("device_code", ""));
          if (c == null) return oauthErr(400, "invalid_grant", "Unknown device code");
          if (c.expires < System.currentTimeMillis()) {
            auth.deviceCodes.remove(c.deviceCode);
            return oauthErr(400, "expired_token", "The device code has expired");
          }
          // Polling is never throttled here: a client polling faster than the announced interval
          // keeps getting authorization_pending, never the slow_down error that RFC 8628 defines
          // for that case.
          if (c.user == null) return oauthErr(400, "authorization_pending", "The user has not yet approved the code");
          auth.deviceCodes.remove(c.deviceCode);
          return ok(auth.tokens(d.user(c.user), true));
        }
        default: return oauthErr(400, "unsupported_grant_type", "Unsupported grant_type: " + grant);
      }
    }
    if (ep.equals("device_authz.oauth2") && r.method.equals("POST")) {
      if (!auth.clientOk(r.p("client_id", ""), r.p("client_secret"))) return oauthErr(401, "invalid_client", "Unknown client or wrong secret");
      Auth.DeviceCode c = auth.newDeviceCode();
      String uri = r.base + "as/device";
      return ok(m("user_code", c.userCode, "device_code", c.deviceCode, "verification_uri", uri,
          "verification_uri_complete", uri + "?user_code=" + c.userCode, "interval", d.settings.deviceCodeInterval,
          "expires_in", d.settings.deviceCodeSeconds));
    }
    if (ep.equals("device")) {
      Auth.DeviceCode c = auth.byUserCode(r.p("user_code"));
      String msg = "";
      if (r.p("username") != null) {
        Data.User u = auth.login(r.p("username"), r.p("password"));
        if (c == null || c.expires < System.currentTimeMillis()) msg = "Unknown or expired code";
        else if (u == null) msg = "Wrong username or password";
        else {
          c.user = u.username;
          return html(200, "<p id=\"approved\">Device approved for " + esc(u.username) + ". You can return to the app.</p>");
        }
      }
      return html(msg.isEmpty() ? 200 : 401, "<h1>Activate device</h1><p class=\"error\">" + esc(msg) + "</p><form method=\"post\">"
          + "<input name=\"user_code\" value=\"" + esc(r.p("user_code", "")) + "\"><input name=\"username\"><input name=\"password\" type=\"password\">"
          + "<button>Approve</button></form>");
    }
    if (ep.equals("authorization.oauth2")) {
      String redirect = r.p("redirect_uri");
      // A missing response_type is taken as code here, whereas RFC 6749 makes the parameter
      // required.
      if (redirect == null || !"code".equals(r.p("response_type", "code"))) return html(400, "<p>invalid_request: redirect_uri and response_type=code are required</p>");
      if (!d.clients.isEmpty() && d.clients.stream().noneMatch(c -> c.client_id.equals(r.p("client_id")))) return html(400, "<p>invalid_client</p>");
      if (r.p("username") != null) {
        Data.User u = auth.login(r.p("username"), r.p("password"));
        if (u != null) {
          Auth.Code c = new Auth.Code();
          c.user = u.username;
          c.redirectUri = redirect;
          c.challenge = r.p("code_challenge");
          // A code_challenge sent without a method is later checked as S256 here, whereas RFC 7636
          // treats a missing method as plain.
          c.method = r.p("code_challenge_method", "S256");
          c.expires = System.currentTimeMillis() + d.settings.authCodeSeconds * 1000L;
          String code = Auth.random(18);
          auth.codes.values().removeIf(x -> x.expires < System.currentTimeMillis());
          auth.codes.put(code, c);
          String loc = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + (r.p("state") != null ? "&state=" + enc(r.p("state")) : "");
          return new MockResponse().setResponseCode(302).setHeader("Location", loc);
        }
        // A failed sign-in goes back to the app as the OAuth error response (RFC 6749 4.1.2.1).
        String loc = redirect + (redirect.contains("?") ? "&" : "?") + "error=access_denied&error_description="
            + enc("Wrong username or password") + (r.p("state") != null ? "&state=" + enc(r.p("state")) : "");
        return new MockResponse().setResponseCode(302).setHeader("Location", loc);
      }
      StringBuilder hidden = new StringBuilder();
      for (String k : new String[] {"client_id", "response_type", "redirect_uri", "code_challenge", "code_challenge_method", "scope", "state", "prompt"})
        if (r.p(k) != null) hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(r.p(k))).append("\">");
      return html(200, "<h1>Log ind</h1><form method=\"post\" action=\"" + r.base
          + "as/authorization.oauth2\">" + hidden + "<input name=\"username\" placeholder=\"Brugernavn\"><input name=\"password\" type=\"password\" "
          + "placeholder=\"Adgangskode\"><button type=\"submit\">Log ind</button></form>");
    }
    // Only refresh tokens are looked up here, so an access token, an unknown token or no token
    // gets 200 and revokes nothing, whereas RFC 7009 accepts both kinds. A valid refresh token
    // revokes every token issued to the user so far, access tokens included, not just the one
    // sent.
    if (ep.equals("revoke_token.oauth2")) {
      Data.User u = auth.verify(r.p("token"), "refresh");
      if (u != null) st.home(u).revokedBefore = System.currentTimeMillis() + 1;
      return ok(m());
    }
    return null;
  }

  /** Legacy STS sign-in: the access token carries UserId and ExpiresOn for the old client, then the JWT. */
  private MockResponse sts(Req r) {
    Data.User u = "refresh_token".equals(r.p("grant_type")) ? auth.verify(r.p("refresh_token"), "refresh")
        : auth.login(r.p("username"), r.p("password"));
    if (u == null) return oauthErr(400, "invalid_grant", "Invalid credentials");
    Map<String, Object> t = auth.tokens(u, true);
    long exp = System.currentTimeMillis() / 1000 + auth.accessSeconds;
    return ok(m("token_type", "Bearer", "access_token", "UserId=" + u.personaId + "&ExpiresOn=" + exp + "&Token=" + t.get("access_token"),
        "expires_in", auth.accessSeconds, "refresh_token", t.get("refresh_token")));
  }

  // ---------------------------------------------------------------- test controls, media, config

  private MockResponse admin(Req r) {
    switch (r.s(1)) {
      case "flags":
        if (r.seg.size() > 2) st.flags.put(r.s(2), GSON.fromJson(r.body.isBlank() ? "true" : r.body, JsonElement.class));
        return ok(st.flags);
      case "revoke":
        if (d.user(r.p("user", "")) == null) return notFound("user");
        revokeTokens(r.p("user"));
        return done();
      case "token-lifetime":
        auth.accessSeconds = r.i("seconds", d.settings.accessTokenSeconds);
        return done();
      default: return null;
    }
  }

  private MockResponse media(Req r) {
    String f = r.seg.get(r.seg.size() - 1);
    if (f.equals("init.mp4")) return bytes("video/mp4", Media.init());
    if (f.startsWith("seg-") && f.endsWith(".m4s")) {
      try { return bytes("video/iso.segment", Media.segment(Integer.parseInt(f.substring(4, f.length() - 4)))); }
      catch (NumberFormatException e) { return notFound("segment"); }
    }
    long secs = mediaSeconds(r.s(1), r.s(2));
    if (secs <= 0) return notFound("media");
    if (f.equals("manifest.mpd")) return bytes("application/dash+xml", Media.mpd(secs).getBytes(StandardCharsets.UTF_8));
    if (f.equals("index.m3u8")) return bytes("application/vnd.apple.mpegurl", Media.m3u8(secs).getBytes(StandardCharsets.UTF_8));
    if (f.equals("subtitles-da.vtt")) return bytes("text/vtt", Media.vtt(r.s(1) + " " + r.s(2), secs).getBytes(StandardCharsets.UTF_8));
    return null;
  }

  private long mediaSeconds(String type, String id) {
    switch (type) {
      case "livetv": case "fallback": return d.channel(num(id)) == null ? 0 : 6 * 3600;
      case "trailer": return d.assets.containsKey(id) ? 60 : 0;
      case "movie": return d.assets.containsKey(id) ? d.assets.get(id).minutes * 60L : 0;
      case "archive": case "startover": { Prog p = d.prog(num(id)); return p == null ? 0 : p.end - p.begin; }
      case "npvr":
        for (Home h : st.homes.values())
          if (h.recordings.containsKey(id)) { Prog p = d.prog(h.recordings.get(id).programId); return p == null ? 0 : p.end - p.begin; }
        return 0;
      default: return 0;
    }
  }

  static int num(String s) {
    try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return -1; }
  }

  private MockResponse config(Req r) {
    if (r.path.endsWith("flags.json")) return ok(st.flags);
    if (!r.path.endsWith(".json")) return null;
    Map<String, Object> f = new LinkedHashMap<>();
    st.flags.forEach((k, v) -> {
      var p = v.getAsJsonPrimitive();
      String raw = p.getAsString();
      if (p.isBoolean()) f.put(k, m("t", 0, "v", m("b", p.getAsBoolean())));
      else if (p.isString()) f.put(k, m("t", 1, "v", m("s", raw)));
      else if (raw.matches("-?\\d+")) f.put(k, m("t", 2, "v", m("i", p.getAsLong())));
      else f.put(k, m("t", 3, "v", m("d", p.getAsDouble())));
    });
    return ok(m("p", m("u", r.base + "config", "r", 0, "s", "stand-in-salt"), "f", f, "s", l()));
  }

  private MockResponse cms(Req r) {
    if (r.s(0).equals("static.tvbrand.example")) r.seg.remove(0);
    String file = r.seg.isEmpty() ? "" : r.seg.get(r.seg.size() - 1);
    String id = file.replaceAll("\\.json$", "");
    JsonObject page = d.cms.get(id);
    if (page == null || !file.endsWith(".json")) return json(404, m("status", 404, "message", "Page not found"));
    long t = System.currentTimeMillis() / 1000;
    return ok(m("status", 200, "message", "OK", "content", str(page, "content"), "created_epoch", "" + t, "time", Views.iso(Views.now()),
        "heading", str(page, "heading"), "subheading", str(page, "subheading"), "imageId", id, "imageUrl", r.v.img("cms", id),
        "link", page.has("link") && page.get("link").getAsBoolean()));
  }

  // ---------------------------------------------------------------- fallback

  /** Under /fallback/ the status has the older screens' shape: one fallback flag, token, expiry and list URL. */
  private MockResponse fallback(Req r, boolean older) {
    boolean on = st.flags.containsKey("fallback") && st.flags.get("fallback").getAsBoolean();
    String f = r.s(0);
    if (f.equals("status.json") && older) {
      return ok(m("fallback", on, "token", on ? Auth.random(12) : null, "url", on ? r.base + "fallback/fallback.json" : null,
          "expires", Views.iso(Views.now() + 3600)));
    }
    if (f.equals("status.json")) {
      return ok(m("fallback", m("android_mobile", on, "android_tv", on, "android_streamer", on, "android_fire_tv", on, "android", on,
          "android-tv", on, "torletro-audio", on, "torletro-streamer", on, "fire-tv", on), "token", on ? Auth.random(12) : null,
          "url", on ? r.base + "fallback/fallback.json" : null, "header", d.fallbackMessage.get("header"),
          "message", d.fallbackMessage.get("message"), "expires", Views.iso(Views.now() + 3600)));
    }
    if (f.equals("fallback.json") || f.equals("applications")) {
      List<Object> chans = new ArrayList<>();
      int order = 1;
      for (Channel c : d.channels) {
        String logo = r.v.img("channel", c.id), url = r.v.media("fallback", c.id);
        chans.add(m("id", f.equals("applications") ? "" + c.id : c.id, "name", c.name, "order", order++,
            "secure_logos", m("small_seapp", logo, "large_seapp", logo), "logos", m("small_seapp", logo, "large_seapp", logo),
            "secure_streams", m("dash", url), "streams", m("hls", url.replace("manifest.mpd", "index.m3u8"), "ss", url),
            "logoUrls", m("small", logo, "large", logo), "streamUrl", url));
      }
      return ok(m("totalchannels", chans.size(), "channels", chans));
    }
    if (f.equals("channels") && r.seg.size() == 3) {
      if (d.channel(num(r.s(1))) == null) return notFound("channel");
      return ok(m("token", Auth.random(16), "vuid", "vuid-fallback", "widevineUrl", r.base + "drm/license", "widevineDrmServerType", "widevine"));
    }
    return null;
  }

  // ---------------------------------------------------------------- channel shop

  private MockResponse shop(Req r) {
    if (String.join("/", r.seg).equals("web")) {
      Data.User u = r.user;
      StringBuilder b = new StringBuilder("<h1>" + esc(st.flags.get("channel_shop_name").getAsString()) + "</h1><ul>");
      for (JsonObject p : u == null ? List.<JsonObject>of() : u.products) b.append("<li>").append(esc(str(p, "productName"))).append("</li>");
      String back = r.p("returnUrl", "");
      return html(200, b + "</ul>" + (u == null ? "<p>Not signed in</p>" : "") + "<a id=\"close\" href=\"" + esc(back) + "\">Luk</a>");
    }
    if (r.path.endsWith("shopstatus")) return ok(m("open", true));
    if (r.path.contains("product/productsummary")) return ok(r.user.products);
    return null;
  }

  // ---------------------------------------------------------------- navigation and content pages

  private String abs(Req r, String url) { return url.startsWith("http") ? url : r.base + url; }

  private String withQuery(String url, String k, String v) {
    return v == null || v.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + k + "=" + enc(v);
  }

  private MockResponse navigation(Req r) {
    switch (r.s(0)) {
      case "menuitems": {
        List<Object> items = new ArrayList<>();
        int pos = 0;
        for (Data.MenuItem i : d.menu.items)
          items.add(m("title", i.title, "type", i.type, "action", i.action, "position", pos++, "enabled", true, "guid", i.guid, "visible", true));
        return ok(m("menuItems", items, "startpageguid", d.menu.startpageguid));
      }
      case "page": {
        Data.Page pg = d.page(r.p("guid", r.s(1)));
        if (pg == null) return notFound("page");
        List<Object> reqs = new ArrayList<>();
        int pos = 0;
        for (Data.Section s : pg.sections) {
          String url = withQuery(abs(r, s.url), "query", r.p("query"));
          String[] af = areaFunction(s.url);
          reqs.add(m("label", s.label, "url", url, "outputType", s.outputType, "template", s.template, "position", pos++,
              "layout", s.layout, "size", s.size == null ? "medium" : s.size, "area", af[0], "function", af[1], "type", s.outputType,
              "filterRequests", l(), "expandRequest", expandable(s) ? m("label", s.label, "url", url, "outputType", s.outputType,
                  "template", "standard", "layout", "grid", "size", "medium", "filterRequests", l()) : null));
        }
        return ok(m("title", pg.title, "type", pg.type, "action", pg.action, "requests", reqs));
      }
      case "shortcuts": {
        List<Data.Shortcut> list = d.shortcuts.get(r.p("guid", r.s(1)));
        if (list == null) return notFound("shortcuts");
        List<Object> out = new ArrayList<>();
        for (Data.Shortcut s : list)
          out.add(m("title", s.title, "iconURL", r.base + "img/" + s.icon,
              "url", s.path == null ? null : r.base + "content/1.2/" + s.path, "guid", s.guid, "action", s.action, "type", s.type,
              "navigation", s.path == null ? null : m("full", s.path, "part", s.path), "requests", l()));
        return ok(m("shortcuts", out));
      }
      case "searchterms": {
        List<Object> out = new ArrayList<>();
        st.searchLog.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(r.i("limit", 10))
            .forEach(e -> out.add(m("searchTerm", e.getKey(), "timestamp", Views.iso(Views.now()), "actualCount", e.getValue(), "count", e.getValue())));
        return ok(out);
      }
      case "searchsuggestions": {
        String q = r.p("query", "").toLowerCase(Locale.ROOT);
        Map<String, String> out = new LinkedHashMap<>();
        for (Movie mv : d.movies) {
          if (mv.title.toLowerCase(Locale.ROOT).contains(q)) out.putIfAbsent(mv.title, "title");
          for (String c : mv.cast) if (c.toLowerCase(Locale.ROOT).contains(q)) out.putIfAbsent(c, "cast");
        }
        for (Data.TvShow s : d.tvShows) if (s.name.toLowerCase(Locale.ROOT).contains(q)) out.putIfAbsent(s.name, "title");
        for (Data.Series s : d.programSeries) if (s.title.toLowerCase(Locale.ROOT).contains(q)) out.putIfAbsent(s.title, "title");
        List<Object> l = new ArrayList<>();
        out.forEach((k, v) -> l.add(m("phrase", k, "attribute", v)));
        return ok(l.subList(0, Math.min(l.size(), 10)));
      }
      default: return r.path.endsWith("json") ? menu(r) : null; // ConfigService {area}/{function}/json
    }
  }

  static String[] areaFunction(String url) {
    String[] p = url.split("\\?")[0].split("/");
    return p.length >= 3 && p[0].equals("rest") ? new String[] {p[1], p[2]} : new String[] {"", ""};
  }

  /** A section of items (not links, shortcuts or the live rows) can be opened as a "view all" list. */
  private static boolean expandable(Data.Section s) {
    return !s.template.startsWith("pagelink") && !s.template.startsWith("pageLink") && !s.template.equals("shortcuts")
        && !s.template.equals("channels") && !s.template.equals("nowandnext");
  }

  private MockResponse contentPage(Req r) {
    Data.Page pg = d.page(String.join("/", r.seg));
    if (pg == null) return notFound("content page");
    List<Object> reqs = new ArrayList<>();
    for (Data.Section s : pg.sections) {
      if (s.template.equals("shortcuts")) continue; // not a content/1.2 template
      String url = abs(r, s.url);
      Data.Page link = s.pagelink == null ? null : d.page(s.pagelink);
      List<Object> sorts = null;
      if (s.sort) {
        String b = url.replaceAll("([?&])sort=[^&]*&?", "$1").replaceAll("[?&]$", "");
        sorts = l(m("title", "Populære", "request", withQuery(b, "sort", "popularity")), m("title", "A-Å", "request", withQuery(b, "sort", "title")),
            m("title", "Nyeste", "request", withQuery(b, "sort", "year")));
      }
      reqs.add(m("header", m("title", s.label, "subtitle", null, "pagelink", link == null ? null : m("title", link.title, "icon", null, "path", link.path)),
          "request", url, "outputType", s.outputType, "template", s.template, "layout", s.layout, "size", s.size, "sortRequests", sorts));
    }
    return json(200, m("path", pg.path, "title", pg.title, "icon", pg.icon, "topActions", pg.topActions, "requests", reqs))
        .setHeader("Cache-Control", "public, max-age=300");
  }

  // ---------------------------------------------------------------- EPG v2

  private MockResponse epg(Req r) {
    MockResponse res = epgBody(r);
    return res.getStatus().contains(" 200") ? res.setHeader("Cache-Control", "public, max-age=600").setHeader("Age", "0") : res;
  }

  private MockResponse epgBody(Req r) {
    if (r.s(0).equals("channels") && r.seg.size() == 1) {
      List<Object> out = new ArrayList<>();
      for (Channel c : r.v.ordered(r.home == null ? null : r.home)) out.add(r.v.epgChannel(c));
      if (r.home != null) for (Channel c : d.channels) if (!r.user.channels.contains(c.id)) out.add(r.v.epgChannel(c));
      return ok(out);
    }
    if (r.s(0).equals("channels") && r.seg.size() == 3) {
      Channel c = d.channel(num(r.s(1)));
      if (c == null) return notFound("channel");
      LocalDate day;
      try { day = LocalDate.parse(r.s(2)); } catch (RuntimeException e) { return err(400, "BAD_REQUEST", "tvDate must be yyyy-MM-dd"); }
      if (!d.inWindow(day)) return err(404, "CONTENT_NOT_FOUND", "No programs for " + day);
      List<Object> ps = new ArrayList<>();
      for (Prog p : d.day(c, day)) ps.add(r.v.epgProgram(p, r.home));
      return ok(m("channelId", c.id, "programs", ps));
    }
    if (r.s(0).equals("program")) {
      Prog p = d.prog(num(r.s(1)));
      return p == null ? notFound("program") : ok(r.v.epgProgram(p, r.home));
    }
    if (String.join("/", r.seg).equals("programs/series")) {
      Data.Series s = d.series(num(r.p("seriesId", "")));
      if (s == null) return notFound("series");
      List<Object> out = new ArrayList<>();
      for (Prog p : d.window(null)) if (p.s == s) out.add(r.v.epgProgram(p, r.home));
      return ok(out);
    }
    return err(404, "NOT_FOUND", "No such EPG endpoint");
  }

  // ---------------------------------------------------------------- playback: ODP stream URLs, Play API, concurrency

  /** What a stream request resolves to, or the error the app handles. */
  static final class Play { String url, contentId, type; long seconds; boolean startOver; String scrubbing = "full"; int channelId; MockResponse error; }

  private Play resolve(Req r, String type, String id) {
    if (type.equals("startOver")) type = "startover";
    Play p = new Play();
    p.type = type;
    p.contentId = id;
    Data.User u = r.user;
    switch (type) {
      case "livetv": case "channel": case "live": {
        Channel c = d.channel(num(id));
        if (c == null) { p.error = notFound("channel " + id); break; }
        if (!u.channels.contains(c.id)) { p.error = err(403, "ACCESS_DENIED_NO_USER_PERMISSION", "Kanalen er ikke i din pakke"); break; }
        p.channelId = c.id;
        p.url = r.v.media("livetv", c.id);
        p.seconds = 6 * 3600;
        p.startOver = c.startover;
        p.scrubbing = c.startover ? "full" : "none";
        break;
      }
      case "startover": case "archive": case "catchup": case "program": {
        Prog g = d.prog(num(id));
        if (g == null && d.channel(num(id)) != null) g = d.at(d.channel(num(id)), Views.now());
        if (g == null) { p.error = notFound("program " + id); break; }
        long n = Views.now();
        boolean archive = !type.equals("startover");
        if (!u.channels.contains(g.ch.id) || (archive && !u.archiveChannels.contains(g.ch.id))) {
          p.error = err(403, "ACCESS_DENIED_NO_USER_PERMISSION", "Ingen adgang til arkivet for kanalen");
          break;
        }
        if (archive ? !r.v.archived(g) : !(g.ch.startover && g.begin <= n && n < g.end)) {
          p.error = err(403, "ACCESS_DENIED_OUT_OF_ACCESSIBLE_TIME_WINDOW", "Udsendelsen kan ikke ses nu");
          break;
        }
        p.contentId = "" + g.id;
        p.channelId = g.ch.id;
        p.url = r.v.media(archive ? "archive" : "startover", g.id);
        p.seconds = g.end - g.begin;
        p.startOver = true;
        break;
      }
      case "npvr": case "recording": {
        State.Recording rec = r.home.recordings.get(id);
        Prog g = rec == null ? null : d.prog(rec.programId);
        if (g == null) { p.error = notFound("recording " + id); break; }
        if (g.begin > Views.now()) { p.error = err(403, "ACCESS_DENIED_OUT_OF_ACCESSIBLE_TIME_WINDOW", "Optagelsen er ikke startet"); break; }
        p.channelId = g.ch.id;
        p.url = r.v.media("npvr", id);
        p.seconds = g.end - g.begin;
        break;
      }
      case "movie": case "vod": case "svod": case "tvod": case "rental": case "episode": case "trailer": {
        Movie mv = d.assets.get(id);
        if (mv == null) { p.error = notFound("movie " + id); break; }
        if (!type.equals("trailer") && mv.price > 0 && !r.home.rentals.contains(mv.id)) {
          p.error = err(403, "ACCESS_DENIED_NO_RENTAL_INFO", "Filmen skal lejes først");
          break;
        }
        p.url = r.v.media(type.equals("trailer") ? "trailer" : "movie", mv.id);
        p.seconds = type.equals("trailer") ? 60 : mv.minutes * 60L;
        break;
      }
      default: p.error = err(400, "BAD_REQUEST", "Unknown stream type " + type);
    }
    return p;
  }

  private void cleanup(Home h) {
    long limit = System.currentTimeMillis() - d.settings.sessionTimeoutSeconds * 1000L;
    h.streams.values().removeIf(s -> !s.pinned && s.lastSeen < limit);
  }

  /** Starts (or replaces) the device's stream; returns STREAM_LIMIT_EXCEEDED when the household is at its limit. */
  private String startStream(Home h, String key, String deviceId, String contentId, String type, String sessionId) {
    cleanup(h);
    long others = h.streams.values().stream().filter(s -> !s.deviceId.equals(deviceId) && !s.key.equals(key)).count();
    if (others >= h.user.streamLimit) return "STREAM_LIMIT_EXCEEDED";
    h.streams.values().removeIf(s -> s.deviceId.equals(deviceId) && !s.pinned);
    State.Stream s = new State.Stream();
    s.key = key;
    s.deviceId = deviceId;
    s.contentId = contentId;
    s.streamType = type;
    s.sessionId = sessionId;
    s.lastSeen = System.currentTimeMillis();
    h.streams.put(key, s);
    return null;
  }

  private MockResponse streamLimit(Home h) {
    return err(403, "STREAM_LIMIT_EXCEEDED", "Du ser allerede på " + h.user.streamLimit + " enheder i din husstand");
  }

  private Map<String, Object> streamUrlJson(Req r, Play p) {
    Map<String, Object> b = r.home == null ? null : r.v.bookmark(r.home, p.contentId);
    int pos = b == null ? 0 : (Integer) b.get("seconds");
    return m("channel_id", p.channelId == 0 ? null : "" + p.channelId, "url", p.url, "secure_url", p.url, "token", Auth.random(16),
        "position", pos, "maxscrubbingposition", (int) p.seconds, "scrubbing", m("from", 0, "to", (int) p.seconds, "rule", p.scrubbing),
        "presenceinfo", "", "bif", m("q5", r.base + "img/bif/" + p.contentId + "-5.png", "q10", r.base + "img/bif/" + p.contentId + "-10.png"),
        "licensekeyend", Views.iso(Views.now() + 30 * 86400L),
        "playback_tracking_data", p.channelId == 0 ? null : m("n_station_id", d.channel(p.channelId).stationId, "n_subbrand_id", "sb-" + p.channelId));
  }

  /** ODP {type}/streamurl and {type}/streamurls. */
  private MockResponse odpStream(Req r, String area, boolean many) {
    if (many) {
      List<Object> urls = new ArrayList<>();
      for (Channel c : r.v.ordered(r.home)) urls.add(streamUrlJson(r, resolve(r, "livetv", "" + c.id)));
      return ok(m("token", Auth.random(16), "expires_in", 3600, "urls", urls));
    }
    String type = r.p("type", area), id;
    if (r.p("movie_id") != null) {
      id = r.p("movie_id");
      if (!List.of("trailer", "rental", "tvod", "svod", "episode").contains(type)) type = "movie";
    } else if (r.p("epg_id") != null) {
      id = r.p("epg_id");
      type = r.on("startover") || type.equals("startover") ? "startover" : "archive";
    } else {
      id = r.p("channel_id", r.p("id", ""));
      if (!type.equals("npvr")) type = r.on("startover") ? "startover" : "livetv";
    }
    Play p = resolve(r, type, id);
    if (p.error == null && r.on("download")) p.url = p.url.replace("manifest.mpd", "index.m3u8"); // offline downloads use HLS
    return p.error != null ? p.error : ok(streamUrlJson(r, p));
  }

  private Map<String, Object> playDevice(State.Device v) {
    return m("deviceName", v.deviceName, "deviceId", v.deviceId, "deviceLastUsed", Instant.ofEpochMilli(v.lastActive).toString(),
        "isPrimaryHome", v.isPrimaryHome);
  }

  private MockResponse play(Req r) {
    Home h = r.home;
    String a = r.s(0);
    if (a.equals("user") || a.equals("settings")) return devices(r);
    if (a.equals("streamurl") && r.seg.size() == 3) {
      Play p = resolve(r, r.s(1), r.s(2));
      if (p.error != null) return p.error;
      String trailer = d.assets.containsKey(p.contentId) ? r.v.media("trailer", p.contentId) : "";
      return ok(m("url", p.url, "trailerUrl", trailer, "options", m("scrubbing", p.scrubbing, "startOver", p.startOver), "secondaryUrls", l()));
    }
    if (a.equals("streamurls")) {
      List<Object> urls = new ArrayList<>();
      for (Channel c : r.v.ordered(h))
        urls.add(m("url", r.v.media("livetv", c.id), "channelId", "" + c.id,
            "options", m("scrubbing", c.startover ? "full" : "none", "startOver", c.startover), "secondaryUrls", l()));
      return ok(m("urls", urls));
    }
    if (!a.equals("playback")) return null;
    JsonObject body = r.json();
    if (body == null) return err(400, "BAD_REQUEST", "JSON body expected");
    switch (r.s(1)) {
      case "authorize": {
        JsonObject dev = body.getAsJsonObject("device"), con = body.getAsJsonObject("content");
        if (dev == null || con == null) return err(400, "BAD_REQUEST", "device and content are required");
        String deviceId = str(dev, "deviceId");
        State.Device v = h.devices.get(deviceId);
        if (v == null) {
          if (h.devices.size() >= h.user.deviceLimit) {
            List<Object> list = new ArrayList<>();
            for (State.Device x : h.devices.values()) list.add(playDevice(x));
            return json(403, m("status", 403, "errorCode", "DEVICE_LIMIT_EXCEEDED", "errorTitle", "For mange enheder",
                "errorMessage", "Du har nået grænsen på " + h.user.deviceLimit + " enheder. Fjern en enhed for at fortsætte.", "devices", list));
          }
          v = addDevice(h, deviceId, str(dev, "deviceName"), str(dev, "application"), false);
        }
        v.lastActive = System.currentTimeMillis();
        Play p = resolve(r, str(con, "streamType"), str(con, "contentId"));
        if (p.error != null) return p.error;
        String session = "ses-" + Auth.random(9);
        if (startStream(h, session, deviceId, p.contentId, p.type, session) != null) return streamLimit(h);
        Channel c = p.channelId == 0 ? null : d.channel(p.channelId);
        return ok(m("drm", drm(r, v), "reporting", m("sessionId", session, "intervalInSeconds", d.settings.reportingIntervalSeconds,
            "trackingData", m("trackingId", c == null ? p.contentId : c.trackingId, "stationId", c == null ? null : c.stationId))));
      }
      case "status": {
        State.Stream s = h.streams.get(str(body, "sessionId"));
        if (s == null) return err(404, "SESSION_NOT_FOUND", "Afspilningen er udløbet");
        JsonObject status = body.getAsJsonObject("status");
        if (status != null && "stopPlayback".equals(str(status, "type"))) h.streams.remove(s.key);
        else s.lastSeen = System.currentTimeMillis();
        if (status != null && status.has("progressInSeconds") && !List.of("livetv", "live", "channel").contains(s.streamType)) saveBookmark(h, s.streamType, s.contentId, status.get("progressInSeconds").getAsInt());
        return ok(m());
      }
      case "refresh": {
        State.Stream s = h.streams.get(str(body, "sessionId"));
        if (s == null) return err(404, "SESSION_NOT_FOUND", "Afspilningen er udløbet");
        s.lastSeen = System.currentTimeMillis();
        return ok(m("drm", drm(r, h.devices.get(s.deviceId))));
      }
      default: return null;
    }
  }

  private Map<String, Object> drm(Req r, State.Device v) {
    return m("url", r.base + "drm/license", "token", Auth.random(24), "vuid", v == null ? "vuid-unknown" : v.vuid, "drmServerType", "widevine");
  }

  static String str(JsonObject o, String k) {
    return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
  }

  private MockResponse websocket(Req r) {
    Home h = r.home;
    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
      @Override public void onMessage(WebSocket ws, String text) {
        synchronized (BackendServer.this) {
          JsonObject e;
          try { e = GSON.fromJson(text, JsonObject.class); } catch (RuntimeException x) { e = null; }
          String event = str(e, "event"), device = str(e, "deviceId");
          if (e == null || event == null || device == null) {
            ws.send(GSON.toJson(m("success", false, "errorCode", "BAD_REQUEST", "errorMessage", "event and deviceId are required")));
            return;
          }
          String key = "ws:" + device, error = null;
          if (event.equals("stopPlayback")) h.streams.remove(key);
          else if (event.equals("stillPlaying") && h.streams.containsKey(key)) h.streams.get(key).lastSeen = System.currentTimeMillis();
          else error = startStream(h, key, device, str(e, "assetId"), str(e, "streamType"), null);
          ws.send(GSON.toJson(error == null ? m("success", true, "errorCode", null, "errorMessage", null)
              : m("success", false, "errorCode", error, "errorMessage", "Du ser allerede på " + h.user.streamLimit + " enheder")));
        }
      }

      @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); }

      @Override public void onFailure(WebSocket ws, Throwable t, Response response) { }
    });
  }

  // ---------------------------------------------------------------- devices

  private State.Device addDevice(Home h, String id, String name, String app, boolean primary) {
    State.Device v = new State.Device();
    v.deviceId = id;
    v.deviceName = name == null ? "Android" : name;
    v.application = app == null ? "android" : app;
    v.displayType = v.application.contains("tv") ? "BIG_SCREEN" : "PHONE";
    v.vuid = "vuid-" + Auth.random(6);
    v.lastActive = System.currentTimeMillis();
    v.isPrimaryHome = primary || h.devices.values().stream().noneMatch(x -> x.isPrimaryHome);
    h.devices.put(id, v);
    return v;
  }

  private Map<String, Object> deviceJson(State.Device v) {
    return m("deviceId", v.deviceId, "application", v.application, "deviceName", v.deviceName, "displayType", v.displayType,
        "isLocked", v.isLocked, "isPrimaryHome", v.isPrimaryHome, "lastActive", Instant.ofEpochMilli(v.lastActive).toString(),
        "lastIp", v.lastIp, "lastCountry", "DK", "lastCity", v.lastCity, "isAutomaticPrimaryHome", false, "isTrustedDevice", true,
        "shouldWaitToBecomePrimaryHome", false);
  }

  private Map<String, Object> deviceModel(State.Device v) {
    return m("deviceId", v.deviceId, "deviceName", v.deviceName, "deviceLastUsed", v.lastActive, "application", v.application,
        "isPrimaryHome", v.isPrimaryHome);
  }

  private MockResponse devices(Req r) {
    Home h = r.home;
    String path = String.join("/", r.seg);
    State.Device primary = h.devices.values().stream().filter(x -> x.isPrimaryHome).findFirst().orElse(null);
    if (path.equals("settings"))
      return ok(m("minimumPeriodToChangePrimaryHomeDeviceInSeconds", d.settings.minimumPeriodToChangePrimaryHomeDeviceInSeconds));
    if (path.equals("user/devices/visible")) {
      List<State.Device> list = new ArrayList<>(h.devices.values());
      list.sort(Comparator.comparingLong((State.Device x) -> x.lastActive).reversed());
      List<Object> out = new ArrayList<>();
      for (State.Device x : list) out.add(deviceJson(x));
      return ok(out);
    }
    if (path.equals("user/primary-home-network"))
      return primary == null ? err(404, "NO_PRIMARY_HOME_NETWORK", "Ingen primær hjemmenetværk") : ok(m("name", d.settings.primaryHomeNetwork));
    if (path.equals("user/primary-home-device")) {
      if (r.method.equals("GET")) return primary == null ? err(404, "NO_PRIMARY_HOME_DEVICE", "Ingen primær enhed") : ok(deviceJson(primary));
      String id = str(r.json(), "deviceId");
      State.Device v = id == null ? null : h.devices.get(id);
      if (v == null) return err(404, "DEVICE_DOES_NOT_EXIST", "Enheden findes ikke");
      long min = d.settings.minimumPeriodToChangePrimaryHomeDeviceInSeconds * 1000L;
      if (v != primary && min > 0 && System.currentTimeMillis() - h.primaryChangedAt < min)
        return err(409, "PRIMARY_HOME_DEVICE_NOT_ALLOWED_TO_CHANGE", "Den primære enhed kan ikke skiftes endnu");
      if (v != primary) {
        h.devices.values().forEach(x -> x.isPrimaryHome = false);
        v.isPrimaryHome = true;
        h.primaryChangedAt = System.currentTimeMillis();
      }
      return ok(m());
    }
    if (path.equals("user/devices/ping")) {
      State.Device v = h.devices.get(String.valueOf(str(r.json(), "deviceId")));
      if (v == null) return err(404, "DEVICE_NO_LONGER_EXISTS", "Enheden er fjernet");
      v.lastActive = System.currentTimeMillis();
      return ok(m());
    }
    if (path.equals("user/devices") && r.method.equals("POST")) {
      JsonObject dev = r.json() == null ? null : r.json().getAsJsonObject("device");
      String id = str(dev, "deviceId");
      if (id == null) return err(400, "BAD_REQUEST", "device.deviceId is required");
      State.Device v = h.devices.get(id);
      if (v == null && h.devices.size() >= h.user.deviceLimit) {
        List<Object> list = new ArrayList<>();
        for (State.Device x : h.devices.values()) list.add(deviceModel(x));
        return json(403, m("status", 403, "errorMessage", "Du har nået grænsen på " + h.user.deviceLimit + " enheder",
            "errorCode", "DEVICE_LIMIT_EXCEEDED", "deviceLimit", h.user.deviceLimit, "devices", list));
      }
      if (v == null) v = addDevice(h, id, str(dev, "deviceName"), str(dev, "application"), dev.has("isPrimaryHome") && dev.get("isPrimaryHome").getAsBoolean());
      else if (str(dev, "deviceName") != null) v.deviceName = str(dev, "deviceName");
      v.lastActive = System.currentTimeMillis();
      return ok(m("vuid", v.vuid));
    }
    if (path.equals("user/devices") && r.method.equals("DELETE")) {
      JsonObject b = r.json();
      if (b == null || !b.has("devices")) return json(400, m("status", 400, "errorMessage", "devices expected"));
      List<String> ids = new ArrayList<>();
      for (JsonElement e : b.getAsJsonArray("devices")) ids.add(str(e.getAsJsonObject(), "deviceId"));
      for (String id : ids) {
        if (!h.devices.containsKey(id)) return json(404, m("status", 404, "errorMessage", "Enheden findes ikke", "errorCode", "DEVICE_DOES_NOT_EXIST"));
        if (h.devices.get(id).isPrimaryHome && h.devices.size() > 1)
          return json(409, m("status", 409, "errorMessage", "Den primære enhed kan ikke fjernes", "errorCode", "PRIMARY_HOME_DEVICE_REMOVE_CONFLICT"));
      }
      for (String id : ids) {
        h.devices.remove(id);
        h.streams.values().removeIf(s -> s.deviceId.equals(id) && !s.pinned);
      }
      return ok(m());
    }
    if (r.seg.size() == 3 && path.startsWith("user/devices/")) {
      State.Device v = h.devices.get(r.s(2));
      return v == null ? err(404, "DEVICE_DOES_NOT_EXIST", "Enheden findes ikke") : ok(deviceJson(v));
    }
    return null;
  }

  // ---------------------------------------------------------------- recordings (NPVR)

  private int programSeconds(State.Recording x) { Prog p = d.prog(x.programId); return (int) (p.end - p.begin); }

  private double usedHours(Home h) {
    long n = Views.now();
    double s = 0;
    for (State.Recording x : h.recordings.values()) if (d.prog(x.programId).begin <= n) s += programSeconds(x);
    return Math.round(s / 36.0) / 100.0;
  }

  /** Creates the recording; returns null or the HTTP status the app maps to a message (401..451). */
  private Integer record(Home h, Prog p, boolean autoDelete, boolean bySeries) {
    if (!h.user.npvr.permission) return 403;
    if (!h.user.channels.contains(p.ch.id)) return 402;
    if (!p.ch.npvr || p.end <= Views.now()) return 451;
    for (State.Recording x : h.recordings.values()) if (x.programId == p.id) return null;
    double need = (p.end - p.begin) / 3600.0;
    while (usedHours(h) + need > h.user.npvr.storage_hours) {
      if (!autoDelete) return 451;
      State.Recording oldest = h.recordings.values().stream().filter(x -> !x.toKeep && d.prog(x.programId).end <= Views.now())
          .min(Comparator.comparingLong(x -> d.prog(x.programId).begin)).orElse(null);
      if (oldest == null) return 451;
      h.recordings.remove(oldest.recordId);
    }
    State.Recording rec = new State.Recording();
    rec.recordId = "rec-" + h.user.personaId + "-" + h.nextRecording++;
    rec.programId = p.id;
    rec.seriesId = p.s.id;
    rec.bySeries = bySeries;
    h.recordings.put(rec.recordId, rec);
    return null;
  }

  private void syncSeries(Home h) {
    h.recordings.values().removeIf(x -> d.prog(x.programId) == null);
    long n = Views.now();
    for (int sid : h.seriesRecordings)
      for (Prog p : d.window(null)) if (p.s.id == sid && p.end > n && h.user.channels.contains(p.ch.id) && p.ch.npvr) record(h, p, true, true);
  }

  private MockResponse npvr(Req r) {
    Home h = r.home;
    syncSeries(h);
    String a = r.s(0), b = r.s(1);
    if (a.equals("accounts")) return ok(m("RecordedHoursQuota", h.user.npvr.storage_hours, "CurrentlyRecordedHours", usedHours(h)));
    if (!a.equals("records")) return null;
    if (b.equals("recordingslist")) {
      String series = r.s(2).equals("series_id") ? r.s(3) : null;
      List<State.Recording> list = new ArrayList<>(h.recordings.values());
      list.removeIf(x -> series != null && !series.equals("" + x.seriesId));
      list.sort(Comparator.comparingLong((State.Recording x) -> d.prog(x.programId).begin).reversed());
      List<Object> out = new ArrayList<>();
      for (State.Recording x : list) out.add(r.v.recording(x, h));
      return ok(m("NbRecords", out.size(), "Records", out));
    }
    if (b.equals("serieslist")) {
      List<Object> out = new ArrayList<>();
      for (int id : h.seriesRecordings) out.add(m("SeriesID", "" + id));
      return ok(m("NbSeries", out.size(), "Series", out));
    }
    if (b.equals("series") && r.method.equals("PUT")) {
      Data.Series s = d.series(num(r.s(2)));
      if (s == null) return err(404, "NOT_FOUND", "Serien findes ikke");
      if (!h.user.npvr.permission) return err(403, "ACCESS_DENIED", "Ingen adgang til optagelser");
      if (Boolean.parseBoolean(r.s(3))) {
        h.seriesRecordings.add(s.id);
        syncSeries(h);
      } else {
        h.seriesRecordings.remove(s.id);
        h.recordings.values().removeIf(x -> x.seriesId == s.id && x.bySeries && d.prog(x.programId).begin > Views.now());
      }
      return ok(m());
    }
    if (b.equals("series") && r.method.equals("DELETE")) {
      int sid = num(r.s(2));
      h.recordings.values().removeIf(x -> x.seriesId == sid && d.prog(x.programId).end <= Views.now());
      return ok(m());
    }
    if (b.equals("event_create")) {
      Prog p = d.prog(num(r.s(2)));
      if (p == null) return err(404, "NOT_FOUND", "Eventet findes ikke");
      Integer code = record(h, p, Boolean.parseBoolean(r.s(3)), false);
      return code == null ? ok(m()) : err(code, "RECORDING_FAILED", "Optagelse fejlede");
    }
    if (b.equals("event_delete") || b.equals("event_tokeep")) {
      State.Recording x = h.recordings.get(r.s(2));
      int status = x == null ? 404 : 200;
      if (x != null && b.equals("event_delete")) h.recordings.remove(x.recordId);
      if (x != null && b.equals("event_tokeep")) x.toKeep = Boolean.parseBoolean(r.s(3));
      return json(b.equals("event_delete") ? 200 : status, m("status", status)).setHeader("actual-http-status", "" + status);
    }
    return null;
  }

  // ---------------------------------------------------------------- bookmarks, favourites, recommendations

  private void saveBookmark(Home h, String type, String id, int seconds) {
    if (id == null) return;
    Map<String, Object> b = m("type", type, "id", id, "seconds", seconds, "time", System.currentTimeMillis());
    h.bookmarks.remove(type + "|" + id);
    h.bookmarks.put(type + "|" + id, b);
  }

  private int lengthOf(String id) {
    Movie mv = d.assets.get(id);
    if (mv != null) return mv.minutes * 60;
    Prog p = d.prog(num(id));
    return p == null ? 0 : (int) (p.end - p.begin);
  }

  private Map<String, Object> bookmarkJson(Req r, Map<String, Object> b) {
    int s = (Integer) b.get("seconds"), len = lengthOf((String) b.get("id"));
    String ts = Instant.ofEpochMilli((Long) b.get("time")).toString();
    return m("id", b.get("id"), "type", b.get("type"), "seconds", s, "maxseconds", Math.max(s, len),
        "timestamp", ts, "percentage", len == 0 ? 0 : Math.min(100, s * 100 / len), "assetId", b.get("id"), "offset", s);
  }

  private MockResponse bookmarksV1(Req r) {
    if (r.method.equals("POST") && r.seg.size() >= 2) {
      JsonObject o = r.json();
      int secs = 0;
      for (String k : new String[] {"seconds", "position", "offset", "progress"}) if (o != null && o.has(k)) secs = o.get(k).getAsInt();
      String type = o == null ? null : str(o, o.has("asset_type") ? "asset_type" : "type");
      saveBookmark(r.home, type == null ? "movie" : type, r.s(1), secs);
      return ok(m());
    }
    List<Object> out = new ArrayList<>();
    for (Map<String, Object> b : r.home.bookmarks.values()) out.add(bookmarkJson(r, b));
    return ok(out);
  }

  private MockResponse recommendations(Req r) {
    if (r.s(0).equals("opt")) {
      JsonObject o = r.json();
      if (r.method.equals("POST") && o != null && o.has("opted")) r.home.recommendationsOpted = o.get("opted").getAsBoolean();
      return ok(m("opted", r.home.recommendationsOpted));
    }
    return ok(m());
  }

  static final List<String> FAV_TYPES = List.of("movies", "tvseries", "programseries", "programs");

  private boolean exists(String type, String id) {
    switch (type) {
      case "movies": return d.assets.containsKey(id);
      case "tvseries": return d.show(id) != null;
      case "programseries": return d.series(num(id)) != null;
      case "programs": return d.prog(num(id)) != null;
      default: return false;
    }
  }

  private String favName(String type, String id) {
    switch (type) {
      case "movies": return d.assets.get(id).title;
      case "tvseries": return d.show(id).name;
      case "programseries": return d.series(num(id)).title;
      default: return d.prog(num(id)).title();
    }
  }

  private MockResponse favorites(Req r, String fn) {
    Home h = r.home;
    String type = r.p("type", "");
    String id = r.p("item_id", r.p("id"));
    if (fn.equals("favorites") && r.method.equals("GET")) {
      List<String> types = FAV_TYPES.contains(type) ? List.of(type) : FAV_TYPES;
      List<Object> lists = new ArrayList<>();
      for (String t : types) {
        List<Object> items = new ArrayList<>();
        for (String i : h.favorites.getOrDefault(t, new java.util.LinkedHashSet<>())) if (exists(t, i)) items.add(m("id", i, "name", favName(t, i)));
        lists.add(m("name", t, "type", t, "total", items.size(), "id", t, "items", items));
      }
      return ok(m("total", lists.size(), "lists", lists));
    }
    if (!FAV_TYPES.contains(type)) return err(400, "BAD_REQUEST", "type must be one of " + FAV_TYPES);
    if (id == null || !exists(type, id)) return notFound("item");
    if (r.method.equals("DELETE")) h.favorites.getOrDefault(type, new java.util.LinkedHashSet<>()).remove(id);
    else h.favorites.computeIfAbsent(type, k -> new java.util.LinkedHashSet<>()).add(id);
    return done();
  }

  // ---------------------------------------------------------------- main REST API (ODP)

  private MockResponse odp(Req r) {
    List<String> s = r.seg;
    if (s.size() < 2) return null;
    String area = s.get(0), fn = s.get(1);
    for (int i = 2; i < s.size(); i++) {
      String k = s.get(i);
      if (k.equals("format")) { i++; continue; }
      if (k.equals("json")) continue;
      if (i + 1 < s.size()) r.p.putIfAbsent(k, s.get(++i));
    }
    if (fn.equals("streamurl") || fn.equals("streamurls")) return odpStream(r, area, fn.equals("streamurls"));
    if (fn.equals("configuration") || (s.size() == 3 && s.get(2).equals("json"))) return menu(r);
    switch (area + "/" + fn) {
      case "users/user": return ok(userInfo(r));
      case "users/getprivileges": {
        String hash = Integer.toHexString((r.user.channels + "|" + r.user.archiveChannels + "|" + r.user.npvr.permission).hashCode());
        return ok(m("hash", hash, "new_update", false));
      }
      case "users/drmtoken": return ok(m("token", Auth.random(24)));
      case "users/movieaccess": {
        List<Object> out = new ArrayList<>();
        for (String id : r.p("movie_id", r.p("movie_ids", "")).split(",")) {
          Movie mv = d.assets.get(id.trim());
          if (mv == null) return notFound("movie " + id);
          boolean access = mv.price == 0 || r.home.rentals.contains(mv.id);
          long secs = mv.price == 0 ? 0 : access ? 48 * 3600 : 0;
          out.add(m("access", access, "expiresinsec", secs, "movie_id", mv.id, "geoblocked", false,
              "accessreason", mv.price == 0 ? "svod" : access ? "rented" : "none", "expires", Views.iso(Views.now() + secs)));
        }
        return ok(r.p("movie_ids") != null ? out : out.get(0));
      }
      case "users/favorites": case "users/favorite": return favorites(r, fn);
      case "users/bookmark": {
        if (r.method.equals("POST")) {
          if (r.p("id") == null) return err(400, "BAD_REQUEST", "id is required");
          saveBookmark(r.home, r.p("type", "movie"), r.p("id"), r.i("seconds", 0));
          return done();
        }
        Map<String, Object> b = r.v.bookmark(r.home, r.p("id", ""));
        return b == null ? notFound("bookmark") : ok(bookmarkJson(r, b));
      }
      case "users/bookmarks": {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(r.home.bookmarks.values());
        java.util.Collections.reverse(all);
        for (Map<String, Object> b : all) if (r.p("type") == null || r.p("type").equals(b.get("type"))) out.add(bookmarkJson(r, b));
        return ok(m("progresses", out, "bookmarks", out));
      }
      case "users/channels": {
        List<Object> out = new ArrayList<>();
        for (Channel c : r.v.ordered(r.home)) out.add(r.v.channelLink(c));
        int total = out.size();
        // As a page's row (no premiumsvod, which the sort screen's own request sends) they end with the link to sorting them.
        if (r.p("premiumsvod") == null) out.add(m("type", "event", "action", "channelsorting", "colors", m("background", "#2A2A2A"),
            "logos", r.v.sizes(r.v.img("icon", "channelsorting"))));
        return ok(m("totalchannels", total, "channels", out));
      }
      case "users/channel_order": {
        List<Integer> order = new ArrayList<>();
        for (String id : r.p("order", "").split(",")) {
          int c = num(id);
          if (c < 0 || d.channel(c) == null) return err(400, "BAD_REQUEST", "Unknown channel in order: " + id);
          if (!order.contains(c)) order.add(c);
        }
        r.home.channelOrder = order;
        return done();
      }
      case "users/continuewatching": case "users/favoritecontent": return mixedOf(r, fn.equals("favoritecontent"));
      case "system/servertime": return ok(m("time", Views.iso(Views.now()), "timestamp", System.currentTimeMillis() / 1000));
      case "livetv/allowed_channels": {
        long n = Views.now();
        List<Object> out = new ArrayList<>();
        for (Channel c : r.v.ordered(r.home)) {
          Prog now = d.at(c, n), next = now == null ? null : d.at(c, now.end), after = next == null ? null : d.at(c, next.end);
          Map<String, Object> ch = r.v.channelLink(c);
          ch.put("now", now == null ? null : r.v.odpProgram(now, r.home));
          ch.put("next", next == null ? null : r.v.odpProgram(next, r.home));
          ch.put("afternext", after == null ? null : r.v.odpProgram(after, r.home));
          out.add(ch);
        }
        // API version 2 (the older data layer) answers the bare list; later versions wrap it.
        return "2".equals(r.p("apiversion", "")) ? ok(out) : ok(m("channels", out));
      }
      case "livetv/nowandnext": {
        long n = Views.now();
        List<Object> out = new ArrayList<>();
        for (Channel c : r.v.ordered(r.home)) {
          Prog now = d.at(c, n);
          if (now != null) out.add(m("now", r.v.odpProgram(now, r.home), "next", r.v.odpProgram(d.at(c, now.end), r.home)));
        }
        return ok(m("totalchannels", out.size(), "channels", page(r, out)));
      }
      case "tvguide/nowandnext": {
        long n = Views.now();
        List<Object> now = new ArrayList<>(), next = new ArrayList<>();
        for (Channel c : channelsParam(r)) {
          Prog p = d.at(c, n);
          if (p == null) continue;
          now.add(r.v.odpProgram(p, r.home));
          next.add(r.v.odpProgram(d.at(c, p.end), r.home));
        }
        return ok(m("now", now, "next", next));
      }
      case "tvguide/program": {
        Prog p = d.prog(num(r.p("id", r.p("program_id", ""))));
        return p == null ? notFound("program") : ok(r.v.odpProgram(p, r.home));
      }
      case "tvguide/programseries": {
        Data.Series se = d.series(num(r.p("series_id", "")));
        return se == null ? notFound("program series") : ok(m("series", l(r.v.seriesCard(se, r.home, true))));
      }
      case "tvguide/programs": return programs(r);
      case "tvguide/programserieslist": {
        List<Object> out = new ArrayList<>();
        for (Data.Series se : d.programSeries) if (matches(r, se.title, se.genre)) out.add(r.v.seriesCard(se, r.home, false));
        out.removeIf(x -> ((Map<?, ?>) x).get("program") == null);
        return ok(m("totalseries", out.size(), "series", page(r, out)));
      }
      case "movie/movieinfo": {
        Movie mv = d.assets.get(r.p("id", r.p("movie_id", "")));
        return mv == null ? notFound("movie") : ok(r.v.movie(mv, r.home, false));
      }
      case "movie/tvshow": {
        Data.TvShow sh = d.show(r.p("id", ""));
        return sh == null ? notFound("tv show") : ok(r.v.show(sh, r.home, true));
      }
      case "movie/related": {
        Movie mv = d.assets.get(r.p("movie_id", r.p("id", "")));
        if (mv == null) return notFound("movie");
        List<Object> out = new ArrayList<>();
        for (Movie o : d.movies) if (o != mv && o.genres.stream().anyMatch(mv.genres::contains)) out.add(r.v.movie(o, r.home, false));
        return ok(out);
      }
      case "movie/movies": case "movie/teasers": return movies(r, fn.equals("teasers"));
      case "movie/tvshows": {
        List<Object> out = new ArrayList<>();
        for (Data.TvShow sh : d.tvShows) if (matches(r, sh.name + " " + sh.cast, String.join(",", sh.genres))) out.add(r.v.show(sh, r.home, false));
        return ok(m("totaltvshows", out.size(), "tvshows", page(r, out)));
      }
      case "movie/order": {
        Movie mv = d.assets.get(r.p("movie_id", r.p("id", "")));
        if (mv == null) return notFound("movie");
        String id = "ord-" + Auth.random(6);
        st.orders.put(id, new String[] {r.user.username, mv.id});
        return ok(m("status", "ok", "order_id", id, "orderid", id, "orderId", id, "price", mv.price, "currency", "DKK"));
      }
      case "movie/order_confirm": {
        String[] o = st.orders.remove(r.p("order_id", ""));
        if (o == null || !o[0].equals(r.user.username)) return notFound("order");
        r.home.rentals.add(o[1]);
        return done();
      }
      case "content/globalsearch": return search(r);
      case "content/mixed": return mixed(r);
      case "content/pagelinks": {
        List<Object> out = new ArrayList<>();
        for (String p : r.p("paths", "").split(",")) {
          Data.Page pg = d.page(p.trim());
          if (pg == null) continue;
          List<Object> reqs = new ArrayList<>();
          for (Data.Section se : pg.sections) if (legacy(se) != null) reqs.add(legacy(se));
          out.add(m("guid", pg.guid, "title", pg.title, "icon", r.v.img("page", pg.path), "path", pg.path, "requests", reqs));
        }
        return ok(m("pagelinks", out));
      }
      case "notifications/devicetoken": {
        if (r.method.equals("DELETE")) st.pushTokens.remove(r.p("token", ""));
        else if (r.p("token") != null) st.pushTokens.add(r.p("token"));
        return ok(m("status", "ok"));
      }
      case "notifications/categories": {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : d.notificationCategories) {
          JsonObject x = c.deepCopy();
          int id = c.get("category_id").getAsInt();
          boolean def = c.has("subscribed") && c.get("subscribed").getAsBoolean();
          x.addProperty("subscribed", r.home == null ? def : r.home.notificationSubscriptions.getOrDefault(id, def));
          x.addProperty("phone", r.v.img("push", id));
          x.addProperty("tablet", r.v.img("push", id));
          out.add(x);
        }
        return ok(out);
      }
      case "notifications/subscription": {
        for (String id : r.p("category_ids", "").split(",")) if (num(id) >= 0) r.home.notificationSubscriptions.put(num(id), !r.method.equals("DELETE"));
        return ok(m("status", "ok"));
      }
      default:
    }
    // tracking, analytics and event reports: accepted and dropped
    if (List.of("streamlog", "streamusage", "arbitraryevent", "socialregistration", "channel_clicked", "rating", "movielog", "tvshowlog",
        "keepalive", "ping", "activitystream", "logout", "devicelog").contains(fn)) return done();
    return null;
  }

  private List<Object> page(Req r, List<Object> all) {
    int off = Math.max(0, r.i("offset", 0)), lim = Math.max(0, r.i("limit", 50));
    return off >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(off, Math.min(all.size(), off + lim)));
  }

  private boolean matches(Req r, String text, String genres) {
    String q = r.p("query"), g = r.p("genre");
    if (q != null && !q.isBlank() && !text.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) return false;
    return g == null || g.isBlank() || genres.toLowerCase(Locale.ROOT).contains(g.toLowerCase(Locale.ROOT));
  }

  private List<Channel> channelsParam(Req r) {
    String ids = r.p("channel_ids", r.p("channel_id"));
    if (ids == null) return r.v.ordered(r.home);
    List<Channel> out = new ArrayList<>();
    for (String id : ids.split(",")) if (d.channel(num(id)) != null) out.add(d.channel(num(id)));
    return out;
  }

  private MockResponse movies(Req r, boolean teasers) {
    List<Movie> list = new ArrayList<>();
    for (Movie mv : d.movies)
      if (matches(r, mv.title + " " + mv.cast + " " + mv.directors, String.join(",", mv.genres)) && (!r.on("rent") || mv.price > 0)
          && (!r.on("free") || mv.price == 0) && (!(teasers || r.on("teasers")) || mv.teaser)) list.add(mv);
    switch (r.p("sort", "")) {
      case "title": list.sort(Comparator.comparing((Movie x) -> x.title)); break;
      case "year": list.sort(Comparator.comparingInt((Movie x) -> x.year).reversed()); break;
      case "popularity": list.sort(Comparator.comparingInt((Movie x) -> x.popularity).reversed()); break;
      default:
    }
    List<Object> out = new ArrayList<>();
    for (Movie mv : list) out.add(r.v.movie(mv, r.home, true));
    return ok(m("totalmovies", out.size(), "movies", page(r, out)));
  }

  private List<Prog> programList(Req r) {
    long n = Views.now();
    boolean archive = r.on("archive"), upcoming = r.on("onlyupcoming");
    List<Prog> list = new ArrayList<>();
    for (Channel c : channelsParam(r)) {
      if (r.home != null && !r.user.channels.contains(c.id)) continue;
      if (archive && r.home != null && !r.user.archiveChannels.contains(c.id)) continue;
      for (Prog p : d.window(c))
        if ((!archive || r.v.archived(p)) && (!upcoming || p.begin > n) && (archive || upcoming || p.end > n)
            && matches(r, p.title(), p.s.genre + "," + p.s.subGenre) && (r.p("series_id") == null || ("" + p.s.id).equals(r.p("series_id")))
            && (r.p("date") == null || p.day.toString().equals(r.p("date")))) list.add(p);
    }
    if (archive) list.sort(Comparator.comparingLong((Prog p) -> p.begin).reversed());
    else list.sort(Comparator.comparingLong(p -> p.begin));
    if ("popularity".equals(r.p("sort"))) { // one per series, series with most airings first
      Map<Integer, Prog> first = new LinkedHashMap<>();
      Map<Integer, Integer> counts = new LinkedHashMap<>();
      for (Prog p : list) { first.putIfAbsent(p.s.id, p); counts.merge(p.s.id, 1, Integer::sum); }
      list = new ArrayList<>(first.values());
      list.sort(Comparator.comparingInt((Prog p) -> counts.get(p.s.id)).reversed());
    }
    return list;
  }

  private MockResponse programs(Req r) {
    List<Object> out = new ArrayList<>();
    for (Prog p : programList(r)) out.add(r.v.odpProgram(p, r.home));
    return ok(m("totalprograms", out.size(), "polling_interval", r.on("archive") ? null : 60, "programs", page(r, out)));
  }

  private MockResponse mixed(Req r) {
    List<Object> out = new ArrayList<>();
    for (Movie mv : d.movies) if (matches(r, mv.title + " " + mv.cast, String.join(",", mv.genres))) out.add(r.v.movie(mv, r.home, true));
    for (Data.TvShow sh : d.tvShows) if (matches(r, sh.name, String.join(",", sh.genres))) out.add(r.v.show(sh, r.home, false));
    for (Data.Series se : d.programSeries) if (matches(r, se.title, se.genre)) out.add(r.v.seriesCard(se, r.home, false));
    out.removeIf(x -> "epgprogramseries".equals(((Map<?, ?>) x).get("_outputType")) && ((Map<?, ?>) x).get("program") == null);
    return ok(m("total", out.size(), "items", page(r, out)));
  }

  private MockResponse mixedOf(Req r, boolean favourites) {
    List<Object> out = new ArrayList<>();
    Home h = r.home;
    if (favourites) {
      for (String t : FAV_TYPES)
        for (String id : h.favorites.getOrDefault(t, new java.util.LinkedHashSet<>())) {
          if (!exists(t, id)) continue;
          switch (t) {
            case "movies": out.add(r.v.movie(d.assets.get(id), h, true)); break;
            case "tvseries": out.add(r.v.show(d.show(id), h, false)); break;
            case "programseries": {
              Map<String, Object> c = r.v.seriesCard(d.series(num(id)), h, false);
              if (c.get("program") != null) out.add(c);
              break;
            }
            default: out.add(r.v.odpProgram(d.prog(num(id)), h));
          }
        }
    } else {
      List<Map<String, Object>> all = new ArrayList<>(h.bookmarks.values());
      java.util.Collections.reverse(all);
      for (Map<String, Object> b : all) {
        String id = (String) b.get("id");
        int len = lengthOf(id), secs = (Integer) b.get("seconds");
        if (len == 0 || secs * 100 / len >= 95) continue;
        if (d.assets.containsKey(id)) out.add(r.v.movie(d.assets.get(id), h, true));
        else out.add(r.v.odpProgram(d.prog(num(id)), h));
      }
    }
    return ok(m("total", out.size(), "items", page(r, out)));
  }

  private MockResponse search(Req r) {
    String q = r.p("query", "").trim().toLowerCase(Locale.ROOT);
    if (q.isEmpty()) return err(400, "BAD_REQUEST", "query is required");
    st.searchLog.merge(q, 1, Integer::sum);
    int limit = r.i("limit", 15);
    Map<String, List<Object>> g = new LinkedHashMap<>();
    for (String k : new String[] {"watchnow", "upcoming", "rent", "svod", "archive", "airingnow"}) g.put(k, new ArrayList<>());
    for (Movie mv : d.movies) {
      if (!(mv.title + " " + mv.cast + " " + mv.directors + " " + mv.genres).toLowerCase(Locale.ROOT).contains(q)) continue;
      Map<String, Object> it = searchItem(r, mv.id, mv.title, mv.year + " · " + String.join(", ", mv.genres), r.v.img("movie", mv.id), "movie", mv.genres, "movie_id");
      if (mv.price > 0) {
        it.put("mixable", null);
        g.get("rent").add(it);
      } else {
        g.get("svod").add(it);
        g.get("watchnow").add(it);
      }
    }
    for (Data.TvShow sh : d.tvShows)
      if ((sh.name + " " + sh.cast).toLowerCase(Locale.ROOT).contains(q)) {
        Map<String, Object> it = searchItem(r, sh.id, sh.name, sh.seasons.size() + " sæsoner", r.v.img("show", sh.id), "series", sh.genres, "tvshow_id");
        g.get("svod").add(it);
        g.get("watchnow").add(it);
      }
    long n = Views.now();
    Map<String, java.util.Set<Integer>> seen = new LinkedHashMap<>();
    for (Prog p : d.window(null)) {
      if (!p.title().toLowerCase(Locale.ROOT).contains(q) && !p.s.title.toLowerCase(Locale.ROOT).contains(q)) continue;
      if (r.home != null && !r.user.channels.contains(p.ch.id)) continue;
      String group = p.begin <= n && n < p.end ? "airingnow" : p.begin > n ? "upcoming" : r.v.archived(p) ? "archive" : null;
      if (group == null || !seen.computeIfAbsent(group, k -> new java.util.HashSet<>()).add(p.s.id) && !group.equals("airingnow")) continue;
      g.get(group).add(searchItem(r, "" + p.id, p.title(), p.ch.name + " · " + Instant.ofEpochSecond(p.begin).atZone(d.zone).toLocalTime(),
          r.v.img("program", p.s.id), "epgprogram", List.of(p.s.genre), "program_id"));
    }
    Map<String, Object> out = new LinkedHashMap<>();
    g.forEach((k, v) -> out.put(k, m("total", v.size(), "items", v.subList(0, Math.min(v.size(), limit)))));
    return ok(out);
  }

  private Map<String, Object> searchItem(Req r, String id, String title, String sub, String image, String type, List<String> tags, String param) {
    return m("id", id, "title", title, "subtitle", sub, "image", image, "icon", null, "backdrop", image, "type", type, "tags", tags,
        "requestparameters", l(m("param", param, "value", id)), "mixable", null);
  }

  private Map<String, Object> userInfo(Req r) {
    Data.User u = r.user;
    List<Object> allowed = new ArrayList<>(), archive = new ArrayList<>(), guide = new ArrayList<>();
    for (Channel c : r.v.ordered(r.home)) {
      Map<String, Object> ch = m("id", c.id, "name", c.name, "streamable", true, "url_id", "channel-" + c.id, "logos", r.v.sizes(r.v.img("channel", c.id)));
      allowed.add(ch);
      guide.add(ch);
      if (u.archiveChannels.contains(c.id)) archive.add(ch);
    }
    List<Integer> recordable = new ArrayList<>();
    for (int id : u.channels) if (d.channel(id) != null && d.channel(id).npvr && u.npvr.permission) recordable.add(id);
    return m("username", u.username, "email", u.email, "personid", u.personaId, "tdcExternalId", u.personaId, "tvSik", u.tvSik,
        "legacy", false, "individualId", u.individualId, "firstname", u.firstname, "lastname", u.lastname, "hasarchive", !u.archiveChannels.isEmpty(),
        "hasstartover", true, "hassvod", true, "hasdvr", u.npvr.permission, "npvr", m("permission", u.npvr.permission, "storage_hours", u.npvr.storage_hours),
        "allowedchannels", allowed, "allowedarchivechannels", archive, "tvguidechannels", guide, "dvrrecordablechannels", recordable,
        "userisathome", true, "haspin", false, "haspaymentmethod", u.creditcard, "hasfacebooktoken", false,
        "paymentmethods", m("creditcard", u.creditcard), "premiumsvod", m("total", u.premiumSvod));
  }

  /** A section as an old-style request (area/function/parameters), or null when its URL is no rest/ call. */
  static Map<String, Object> legacy(Data.Section se) {
    String[] af = areaFunction(se.url);
    if (af[0].isEmpty()) return null;
    Map<String, Object> params = new LinkedHashMap<>();
    if (se.url.contains("?")) for (String kv : se.url.split("\\?", 2)[1].split("&")) params.put(kv.split("=")[0], kv.contains("=") ? kv.split("=", 2)[1] : "");
    return Views.request(se.label, af[0], af[1], params, se.template, se.outputType);
  }

  /** system/configuration (legacy Menu) and {area}/{function}/json (ConfigApiImpl): one superset. */
  private MockResponse menu(Req r) {
    List<Object> nav = new ArrayList<>();
    int pos = 0;
    for (Data.Page pg : d.pages) {
      List<Object> reqs = new ArrayList<>();
      int i = 0;
      for (Data.Section se : pg.sections) {
        Map<String, Object> q = legacy(se);
        if (q != null) { q.put("position", i++); reqs.add(q); }
      }
      nav.add(m("guid", pg.guid, "title", pg.title, "type", pg.type, "action", pg.action, "position", pos++, "enabled", true, "requests", reqs,
          "children", l(), "navigation", m("part", pg.path, "full", pg.path)));
    }
    Map<String, Object> sc = m("livetv", true, "tvguide", true);
    return ok(m("startpageguid", d.menu.startpageguid, "navigation", nav, "uielements", m("shortcuts", sc),
        "systemmessage", m("id", 0, "isShowOnce", false, "isShowClose", true), "requestparameters", m(), "livetv", true, "tvguide", true));
  }
}
