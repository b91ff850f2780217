package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's catalogue, read from data.json, and the program schedule computed from it.
 * Part of the local stand-in for the TV backend (not the real backend).
 */
final class Data {
  static final class Settings {
    String timezone = "Europe/Copenhagen", jwtSecret = "stand-in", primaryHomeNetwork = "Home";
    int dayStartHour = 6, epgDaysBack = 7, epgDaysAhead = 7, accessTokenSeconds = 3600,
        refreshTokenSeconds = 2592000, authCodeSeconds = 300, deviceCodeSeconds = 600,
        deviceCodeInterval = 5, sessionTimeoutSeconds = 180, reportingIntervalSeconds = 60,
        minimumPeriodToChangePrimaryHomeDeviceInSeconds = 0;
  }

  static final class Client { String client_id, client_secret; }

  static final class Channel {
    int id, archiveDays = 7;
    String name, shortName, color = "#222222", trackingId, stationId;
    boolean archive = true, startover = true, npvr = true;
    List<List<Integer>> schedule = new ArrayList<>();
    transient int index;
  }

  static final class Series {
    int id;
    String title, genre, subGenre, description;
    List<String> episodes = new ArrayList<>();
  }

  static final class Movie {
    String id, title, summary = "";
    int year, minutes, price, ageRating, popularity, channelId;
    long imdb;
    double rating;
    boolean teaser, downloadable;
    List<String> genres = new ArrayList<>(), cast = new ArrayList<>(), directors = new ArrayList<>();
    // set for episodes of a TV show
    transient TvShow show;
    transient int seasonNo, episodeNo;
  }

  static final class Season { int no; List<String> episodes = new ArrayList<>(); transient List<Movie> items = new ArrayList<>(); }

  static final class TvShow {
    String id, name, summary = "";
    int ageRating, channelId, episodeMinutes = 45;
    double rating;
    List<String> genres = new ArrayList<>(), cast = new ArrayList<>(), directors = new ArrayList<>();
    List<Season> seasons = new ArrayList<>();
  }

  static final class Section {
    String label, url, outputType, template, size, layout, pagelink;
    boolean sort;
  }

  static final class Page {
    String guid, path, title, type = "page", action, icon;
    List<String> topActions;
    List<Section> sections = new ArrayList<>();
  }

  static final class MenuItem { String guid, title, type, action; }

  static final class Menu { String startpageguid; List<MenuItem> items = new ArrayList<>(); }

  static final class Shortcut { String title, icon, action, type, guid, path; }

  static final class Npvr { boolean permission; int storage_hours; }

  static final class DeviceSeed {
    String deviceId, deviceName, application = "android", displayType = "PHONE", lastCity = "";
    boolean isPrimaryHome;
    int lastActiveMinutes;
  }

  static final class StreamSeed { String deviceId, contentId, streamType = "livetv"; }

  static final class RecordingSeed { int programDaysAgo, channelId, seriesId; }

  static final class User {
    String username, password, householdId, tvSik = "", individualId = "", firstname, lastname, email;
    long personaId;
    int premiumSvod, deviceLimit = 5, streamLimit = 2;
    boolean creditcard;
    Npvr npvr = new Npvr();
    List<Integer> channels = new ArrayList<>(), archiveChannels = new ArrayList<>();
    List<JsonObject> subscriptions = new ArrayList<>(), products = new ArrayList<>();
    List<DeviceSeed> devices = new ArrayList<>();
    List<StreamSeed> activeStreams = new ArrayList<>();
    List<RecordingSeed> recordings = new ArrayList<>();
    Map<String, List<String>> favorites = new LinkedHashMap<>();
    List<Map<String, Object>> bookmarks = new ArrayList<>();
  }

  Settings settings = new Settings();
  List<Client> clients = new ArrayList<>();
  Map<String, com.google.gson.JsonElement> flags = new LinkedHashMap<>();
  Map<String, String> fallbackMessage = new LinkedHashMap<>();
  List<Channel> channels = new ArrayList<>();
  List<Series> programSeries = new ArrayList<>();
  List<Movie> movies = new ArrayList<>();
  List<TvShow> tvShows = new ArrayList<>();
  Menu menu = new Menu();
  List<Page> pages = new ArrayList<>();
  Map<String, List<Shortcut>> shortcuts = new LinkedHashMap<>();
  Map<String, JsonObject> cms = new LinkedHashMap<>();
  List<JsonObject> notificationCategories = new ArrayList<>();
  List<User> users = new ArrayList<>();

  transient ZoneId zone;
  transient Map<String, Movie> assets = new LinkedHashMap<>(); // movies and episodes by id

  /** Reads data.json: -Dbackend.data, then the class path (/backend/data.json), then stubs/backend/data.json upwards from the working directory. */
  static Data load() {
    try {
      String prop = System.getProperty("backend.data");
      Reader r = null;
      if (prop != null) r = Files.newBufferedReader(Paths.get(prop), StandardCharsets.UTF_8);
      if (r == null) {
        var in = Data.class.getResourceAsStream("/backend/data.json");
        if (in != null) r = new java.io.InputStreamReader(in, StandardCharsets.UTF_8);
      }
      for (Path d = Paths.get("").toAbsolutePath(); r == null && d != null; d = d.getParent()) {
        Path f = d.resolve("stubs/backend/data.json");
        if (Files.isRegularFile(f)) r = Files.newBufferedReader(f, StandardCharsets.UTF_8);
      }
      if (r == null) throw new IllegalStateException("stubs/backend/data.json not found (set -Dbackend.data)");
      try (Reader rr = r) { return new Gson().fromJson(rr, Data.class).init(); }
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private Data init() {
    zone = ZoneId.of(settings.timezone);
    for (int i = 0; i < channels.size(); i++) {
      Channel c = channels.get(i);
      c.index = i;
      for (List<Integer> slot : c.schedule)
        if (slot.get(0) < 15 || series(slot.get(1)) == null) throw new IllegalStateException("bad slot on channel " + c.id);
    }
    for (Movie m : movies) assets.put(m.id, m);
    for (TvShow s : tvShows)
      for (Season se : s.seasons)
        for (int e = 0; e < se.episodes.size(); e++) {
          Movie m = new Movie();
          m.id = String.valueOf(Long.parseLong(s.id) * 1000 + se.no * 100 + e + 1);
          m.title = se.episodes.get(e);
          m.summary = s.summary;
          m.year = 2020 + se.no;
          m.minutes = s.episodeMinutes;
          m.ageRating = s.ageRating;
          m.genres = s.genres;
          m.cast = s.cast;
          m.directors = s.directors;
          m.rating = s.rating;
          m.channelId = s.channelId;
          m.show = s;
          m.seasonNo = se.no;
          m.episodeNo = e + 1;
          se.items.add(m);
          assets.put(m.id, m);
        }
    return this;
  }

  Channel channel(int id) {
    for (Channel c : channels) if (c.id == id) return c;
    return null;
  }

  Series series(int id) {
    for (Series s : programSeries) if (s.id == id) return s;
    return null;
  }

  TvShow show(String id) {
    for (TvShow s : tvShows) if (s.id.equals(id)) return s;
    return null;
  }

  User user(String name) {
    for (User u : users) if (u.username.equalsIgnoreCase(name)) return u;
    return null;
  }

  Page page(String key) {
    String k = key.replaceAll("^/+|/+$", "");
    for (Page p : pages) if (k.equals(p.guid) || k.equals(p.path)) return p;
    return null;
  }

  // ---- program schedule ----

  /** One generated program: a slot of a channel's schedule on a TV day. */
  static final class Prog {
    int id, slot;
    Channel ch;
    Series s;
    LocalDate day;
    long begin, end; // epoch seconds

    String title() {
      return s.episodes.isEmpty() ? s.title : s.title + ": " + s.episodes.get(episodeNo() - 1);
    }

    int episodeNo() { return s.episodes.isEmpty() ? day.getDayOfYear() : Math.floorMod(day.toEpochDay() + slot, s.episodes.size()) + 1; }
  }

  static final long BASE_DAY = 19000; // program ids: ((epochDay - BASE_DAY) * 100 + channelIndex) * 100 + slot

  LocalDate tvDay(long epochSec) {
    ZonedDateTime t = Instant.ofEpochSecond(epochSec).atZone(zone);
    return t.getHour() < settings.dayStartHour ? t.toLocalDate().minusDays(1) : t.toLocalDate();
  }

  LocalDate today() { return tvDay(System.currentTimeMillis() / 1000); }

  long dayStart(LocalDate d) { return d.atTime(settings.dayStartHour, 0).atZone(zone).toEpochSecond(); }

  boolean inWindow(LocalDate d) {
    LocalDate t = today();
    return !d.isBefore(t.minusDays(settings.epgDaysBack)) && !d.isAfter(t.plusDays(settings.epgDaysAhead));
  }

  List<Prog> day(Channel ch, LocalDate d) {
    List<Prog> out = new ArrayList<>();
    long t = dayStart(d), end = dayStart(d.plusDays(1));
    int n = ch.schedule.size(), off = (int) Math.floorMod(d.toEpochDay(), (long) n);
    for (int i = 0; t < end && i < 100 && n > 0; i++) {
      List<Integer> slot = ch.schedule.get((off + i) % n);
      Prog p = new Prog();
      p.id = (int) (((d.toEpochDay() - BASE_DAY) * 100 + ch.index) * 100 + i);
      p.slot = i;
      p.ch = ch;
      p.s = series(slot.get(1));
      p.day = d;
      p.begin = t;
      p.end = Math.min(t + slot.get(0) * 60L, end);
      t = p.end;
      out.add(p);
    }
    return out;
  }

  Prog prog(long id) {
    if (id < 0) return null;
    int slot = (int) (id % 100), ci = (int) (id / 100 % 100);
    LocalDate d = LocalDate.ofEpochDay(id / 10000 + BASE_DAY);
    LocalDate t = today(); // ids older than 60 days (or small numbers such as channel ids) are no programs
    if (ci >= channels.size() || d.isAfter(t.plusDays(settings.epgDaysAhead)) || d.isBefore(t.minusDays(60))) return null;
    List<Prog> l = day(channels.get(ci), d);
    return slot < l.size() ? l.get(slot) : null;
  }

  /** All programs of the EPG window, optionally for one channel, in time order per channel. */
  List<Prog> window(Channel only) {
    List<Prog> out = new ArrayList<>();
    LocalDate t = today();
    for (Channel c : channels)
      if (only == null || only == c)
        for (LocalDate d = t.minusDays(settings.epgDaysBack); !d.isAfter(t.plusDays(settings.epgDaysAhead)); d = d.plusDays(1))
          out.addAll(day(c, d));
    return out;
  }

  Prog at(Channel c, long epochSec) {
    for (Prog p : day(c, tvDay(epochSec))) if (p.begin <= epochSec && epochSec < p.end) return p;
    return null;
  }
}
