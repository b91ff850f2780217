package backend;

import backend.Data.Channel;
import backend.Data.Movie;
import backend.Data.Prog;
import backend.Data.TvShow;
import backend.State.Home;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON shapes of the stand-in backend. Each builder writes the union of the fields that the app's
 * Gson models for that kind of object read (Gson skips keys a model lacks), so one object serves the
 * current and the older models. Part of the local stand-in for the TV backend.
 */
final class Views {
  final Data d;
  final State st;
  final String base; // http://host:port/ as the client reached us

  Views(Data d, State st, String base) { this.d = d; this.st = st; this.base = base; }

  static Map<String, Object> m(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  static List<Object> l(Object... v) { return new ArrayList<>(Arrays.asList(v)); }

  static String iso(long epochSec) { return Instant.ofEpochSecond(epochSec).toString(); }

  static final DateTimeFormatter NPVR = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);

  static long now() { return System.currentTimeMillis() / 1000; }

  String img(String kind, Object id) { return base + "img/" + kind + "/" + id + ".png"; }

  String prefix() { return base + "img/"; }

  String media(String type, Object id) { return base + "media/" + type + "/" + id + "/manifest.mpd"; }

  /** Every logo/artwork size key the models use, all pointing at one image. */
  Map<String, Object> sizes(String url) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (String k : new String[] {"micro", "small", "medium", "big", "large", "extralarge", "xxlarge", "super", "mega",
        "original", "small_seapp", "large_seapp", "medium_secure", "large_secure"}) m.put(k, url);
    return m;
  }

  // ---- channels ----

  Map<String, Object> channelInfo(Channel c) {
    return m("name", c.name, "shortname", c.shortName, "logo_image_prefix_secure", prefix(), "logos", sizes("channel/" + c.id + ".png"),
        "archivedays", c.archiveDays, "scrubbingrule", c.startover ? "full" : "none");
  }

  Map<String, Object> epgChannel(Channel c) {
    String u = img("channel", c.id);
    return m("id", c.id, "name", c.name, "long_name", c.name, "logoSm", u, "logoLg", u, "logoXl", u, "logoSeappSm", u,
        "logoSeappLg", u, "trackingId", c.trackingId, "scrubbingRule", c.startover ? "full" : "none");
  }

  /** A channel as a page link (channels sections, users/channels). */
  Map<String, Object> channelLink(Channel c) {
    List<Object> reqs = l(
        request("Lige nu", "tvguide", "programs", m("channel_id", "" + c.id, "onlyupcoming", "1"), "standard", "epgprograms"),
        request("Arkiv", "tvguide", "programs", m("channel_id", "" + c.id, "archive", "1"), "standard", "epgprograms"));
    return m("id", c.id, "type", "channel", "colors", m("background", c.color), "nicename", c.name, "shortname", c.shortName,
        "action", "link", "channelPageRequest", m("requests", reqs), "navigation", m("full", "channel/" + c.id, "part", "" + c.id),
        "logos", sizes(img("channel", c.id)), "name", c.name, "url_id", "channel-" + c.id, "streamable", true);
  }

  /** Old-style section request (area/function/parameters). */
  static Map<String, Object> request(String label, String area, String fn, Map<String, Object> params, String template, String out) {
    return m("label", label, "area", area, "function", fn, "size", "medium", "parameters", params, "template", template,
        "outputType", out, "filterRequests", l());
  }

  List<Channel> ordered(Home h) {
    List<Channel> out = new ArrayList<>();
    if (h == null) return new ArrayList<>(d.channels);
    for (int id : h.channelOrder) if (d.channel(id) != null && h.user.channels.contains(id)) out.add(d.channel(id));
    for (int id : h.user.channels) if (!h.channelOrder.contains(id) && d.channel(id) != null) out.add(d.channel(id));
    return out;
  }

  // ---- programs ----

  boolean archived(Prog p) {
    long n = now();
    return p.ch.archive && p.end <= n && n < p.end + p.ch.archiveDays * 86400L;
  }

  Map<String, Object> bookmark(Home h, String id) {
    if (h == null) return null;
    for (Map<String, Object> b : h.bookmarks.values()) if (id.equals(b.get("id"))) return b;
    return null;
  }

  Map<String, Object> progress(Home h, String id, int lengthSec) {
    Map<String, Object> b = bookmark(h, id);
    if (b == null) return null;
    int s = (Integer) b.get("seconds");
    return m("seconds", s, "percentage", lengthSec <= 0 ? 0 : Math.min(100, s * 100 / lengthSec));
  }

  int count(Prog p, boolean past) {
    int n = 0;
    long t = now();
    for (Prog q : d.window(p.ch)) if (q.s == p.s && (past ? archived(q) : q.begin > t)) n++;
    return n;
  }

  /** ODP/content program: asset Program, content TvProgramApiModel, legacy Program, search and section items. */
  Map<String, Object> odpProgram(Prog p, Home h) {
    String pic = "program/" + p.s.id + ".png";
    Map<String, Object> img = sizes(pic);
    return m("id", p.id, "_outputType", "epgprograms", "channel", p.ch.id, "title", p.title(), "series_id", p.s.id,
        "tracking_id", p.ch.trackingId + "-" + p.id, "description", p.s.description, "series_info", "Afsnit " + p.episodeNo(),
        "series_name", p.s.title, "category_string", p.s.genre, "subcategory_string", p.s.subGenre, "url_id", "program-" + p.id,
        "urlId", "program-" + p.id, "archive", archived(p), "expiresfromarchive", p.end + p.ch.archiveDays * 86400L,
        "npvr_allow", p.ch.npvr, "imageprefix_secure", prefix(), "images_sixteenbynine", img, "backdrop_secure", img("program", p.s.id),
        "begin", p.begin, "end", p.end, "actual_begin", p.begin, "actual_end", p.end, "tvdate", d.dayStart(p.day),
        "channel_info", channelInfo(p.ch), "startover", p.ch.startover && p.begin <= now(), "is_series", !p.s.episodes.isEmpty(),
        "totalinarchive", count(p, true), "totalupcoming", count(p, false), "path", "program/" + p.id,
        "progress", progress(h, "" + p.id, (int) (p.end - p.begin)));
  }

  /** EPG v2 TvProgram (dates as ISO-8601). */
  Map<String, Object> epgProgram(Prog p, Home h) {
    String pic = img("program", p.s.id);
    return m("id", p.id, "title", p.title(), "channelId", p.ch.id, "channelName", p.ch.name, "seriesChannelId", p.s.id,
        "seriesName", p.s.title, "episodeId", p.s.episodes.isEmpty() ? null : "" + p.episodeNo(), "archive", archived(p),
        "description", p.s.description, "startOver", p.ch.startover, "tvdate", p.day.toString(), "begin", iso(p.begin),
        "end", iso(p.end), "actualBegin", iso(p.begin), "actualEnd", iso(p.end),
        "expiresFromArchive", iso(p.end + p.ch.archiveDays * 86400L), "genreName", p.s.genre, "subGenreName", p.s.subGenre,
        "npvrAllow", p.ch.npvr, "duration", p.end - p.begin, "realDuration", p.end - p.begin, "scrubbing", p.ch.startover,
        "imagePrefixSecure", "", "image", m("16x9", pic, "4x3", pic), "type", "program", "urlId", "program-" + p.id,
        "path", "program/" + p.id, "isSeries", !p.s.episodes.isEmpty(), "progress", progress(h, "" + p.id, (int) (p.end - p.begin)));
  }

  /** epgprogramseries card (TvSeriesApiModel) and asset SeriesProgram. */
  Map<String, Object> seriesCard(Data.Series s, Home h, boolean withPrograms) {
    List<Prog> all = new ArrayList<>();
    for (Prog p : d.window(null)) if (p.s == s && (h == null || h.user.channels.contains(p.ch.id))) all.add(p);
    all.sort((a, b) -> Long.compare(a.begin, b.begin));
    Prog pick = null;
    for (Prog p : all) if (p.end > now()) { pick = p; break; }
    if (pick == null && !all.isEmpty()) pick = all.get(all.size() - 1);
    Map<String, Object> m = m("series_id", s.id, "title", s.title, "series_name", s.title, "series_url_id", "series-" + s.id,
        "epg_id", pick == null ? 0 : pick.id, "channel_id", pick == null ? null : pick.ch.id,
        "channel_url_id", pick == null ? "" : "channel-" + pick.ch.id, "count", all.size(),
        "program", pick == null ? null : odpProgram(pick, h), "imageprefix_secure", prefix(),
        "images_sixteenbynine", sizes("program/" + s.id + ".png"), "images_fourbythree", sizes("program/" + s.id + ".png"),
        "_outputType", "epgprogramseries");
    if (withPrograms) {
      List<Object> ps = new ArrayList<>();
      for (Prog p : all) ps.add(odpProgram(p, h));
      m.put("programs", ps);
    }
    return m;
  }

  // ---- movies and shows ----

  Map<String, Object> episodeInfo(Movie e) {
    if (e.show == null) return null;
    return m("no", e.episodeNo, "name", e.title, "season", "Sæson " + e.seasonNo, "seasonid", e.show.id + "-" + e.seasonNo,
        "seasonno", e.seasonNo, "tvshow", e.show.name, "tvshowid", e.show.id, "tvshowartwork", img("show", e.show.id));
  }

  List<Object> ratings(double r) {
    return l(m("max", 10, "url", "", "rating", r, "source", "imdb", "votes", 1000));
  }

  /** A movie or episode: asset MovieInfo, legacy MovieInfo, hlsoffline Metadata, and (card=true) content MovieApiModel. */
  Map<String, Object> movie(Movie mv, Home h, boolean card) {
    String cover = "movie/" + mv.id + ".png";
    Map<String, Object> covers = sizes(cover);
    covers.put("artwork", cover);
    boolean ep = mv.show != null;
    Map<String, Object> m = m("id", mv.id, "_outputType", "movies", "_type", ep ? "episode" : "movie", "assettype", ep ? "episode" : "movie",
        "title", mv.title, "name", mv.title, "presentable_title", ep ? mv.show.name + ": " + mv.title : mv.title,
        "presentableTitle", ep ? mv.show.name + ": " + mv.title : mv.title, "year", mv.year, "length_in_minutes", mv.minutes,
        "cast", mv.cast, "directors", mv.directors, "genres", mv.genres, "themes", l(), "price", mv.price,
        "ratings", ratings(mv.rating), "cover_prefix_secure", prefix(), "cover_prefix", prefix(), "covers", covers,
        "url_id", "movie-" + mv.id, "available_from", "2020-01-01T00:00:00Z", "available_to", "2099-12-31T00:00:00Z",
        "trailer_secure", m("dash", media("trailer", mv.id)), "episodeinfo", episodeInfo(mv), "channelid", mv.channelId == 0 ? null : mv.channelId,
        "provider", mv.channelId == 0 ? "Stand-in" : d.channel(mv.channelId).name, "age_rating", mv.ageRating,
        "summary_long", mv.summary, "summary_medium", mv.summary, "summary_short", mv.summary, "imdb_id", mv.imdb,
        "backdrop_secure", img("backdrop", mv.id), "rentalperiod_in_minutes", mv.price > 0 ? 2880 : 0,
        "decorations", l(m("croppedurl", img("badge", mv.id), "croppedurl_secure", img("badge", mv.id))),
        "popularity_score", mv.popularity, "downloadable", mv.downloadable, "vcas_id", "vcas-" + mv.id,
        "tvshow_id", ep ? mv.show.id : null, "path", (ep ? "episode/" : "movie/") + mv.id);
    if (card) {
      Map<String, Object> pr = progress(h, mv.id, mv.minutes * 60);
      m.put("bookmark_seconds", pr == null ? 0 : pr.get("seconds"));
      m.put("bookmark_percentage", pr == null ? 0 : pr.get("percentage"));
      m.put("bookmark_timestamp", pr == null ? null : Instant.ofEpochMilli((Long) bookmark(h, mv.id).get("time")).toString());
      m.put("progress", pr);
      m.put("artwork", m("big", cover));
      if (mv.teaser) m.put("teaser_data", m("header", mv.title, "subheader", mv.summary, "background", img("teaser", mv.id)));
    }
    return m;
  }

  /** A TV show: asset TvShow (with episodes as "items"), content TvShowApiModel, legacy TvShow. */
  Map<String, Object> show(TvShow s, Home h, boolean withEpisodes) {
    List<Object> packages = new ArrayList<>();
    for (Data.Season se : s.seasons) {
      List<Object> ids = new ArrayList<>(), items = new ArrayList<>();
      for (Movie e : se.items) { ids.add(e.id); items.add(movie(e, h, false)); }
      Map<String, Object> p = m("id", s.id + "-" + se.no, "name", "Sæson " + se.no, "fullname", s.name + " - Sæson " + se.no,
          "season_no", se.no, "summary_medium", s.summary, "movies_in_package", ids, "age_rating", s.ageRating,
          "cover_prefix_secure", prefix(), "covers", sizes("show/" + s.id + ".png"), "available_from", "2020-01-01T00:00:00Z",
          "available_to", "2099-12-31T00:00:00Z");
      if (withEpisodes) p.put("items", items);
      packages.add(p);
    }
    return m("id", s.id, "_outputType", "series", "name", s.name, "title", s.name, "summary_short", s.summary,
        "summary_medium", s.summary, "summary_long", s.summary, "cast", s.cast, "directors", s.directors,
        "artwork", sizes(img("show", s.id)), "packages", packages, "decorations", l(), "ratings", ratings(s.rating),
        "channelid", s.channelId, "path", "series/" + s.id, "cover_prefix_secure", prefix(),
        "covers", sizes("show/" + s.id + ".png"), "genres", s.genres);
  }

  // ---- recordings ----

  Map<String, Object> recording(State.Recording r, Home h) {
    Prog p = d.prog(r.programId);
    long n = now();
    String status = p.end <= n ? "Recorded" : p.begin <= n ? "Recording" : "Scheduled";
    String url = media("npvr", r.recordId);
    Map<String, Object> prog = m("id", p.id, "title", p.title(), "duration", p.end - p.begin, "archive", archived(p),
        "begin", NPVR.format(Instant.ofEpochSecond(p.begin)), "end", NPVR.format(Instant.ofEpochSecond(p.end)),
        "expiresFromArchive", NPVR.format(Instant.ofEpochSecond(p.end + p.ch.archiveDays * 86400L)), "seriesId", p.s.id,
        "seriesChannelId", p.s.id, "channelName", p.ch.name, "channelId", p.ch.id, "tvdate", p.day.toString(),
        "description", p.s.description, "genre", p.s.genre, "genreId", "" + p.s.genre.hashCode(), "subGenre", p.s.subGenre,
        "episodeId", "" + p.episodeNo(), "image", m("16x9", img("program", p.s.id)), "logos", m("small_seapp", img("channel", p.ch.id)),
        "seriesName", p.s.title, "imagePrefixSecure", "");
    return m("CustomerDefinedParameters", prog, "EventID", "" + p.id,
        "ExpirationDateTime", NPVR.format(Instant.ofEpochSecond(p.end + 365 * 86400L)), "RecordID", r.recordId,
        "SeriesID", "" + r.seriesId, "Status", status, "ToKeep", r.toKeep, "AdaptedPlayingUrl", m("dash", url),
        "PlayingURL_HTTP", m("dash", url));
  }
}
