package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What the stand-in backend keeps in memory while it runs, per user (one user = one household here). */
final class State {
  static final class Device {
    String deviceId, deviceName, application, displayType, lastIp = "127.0.0.1", lastCity = "", vuid;
    boolean isPrimaryHome, isLocked;
    long lastActive; // ms
  }

  static final class Stream {
    String key, deviceId, contentId, streamType, sessionId;
    long lastSeen; // ms
    boolean pinned; // seeded in data.json: never times out
  }

  static final class Recording {
    String recordId;
    int programId, seriesId;
    boolean toKeep, bySeries;
  }

  static final class Home {
    final Data.User user;
    final Map<String, Set<String>> favorites = new LinkedHashMap<>(); // type -> ids
    final Map<String, Map<String, Object>> bookmarks = new LinkedHashMap<>(); // type|id -> bookmark
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, Stream> streams = new LinkedHashMap<>();
    final Map<String, Recording> recordings = new LinkedHashMap<>();
    final Set<Integer> seriesRecordings = new LinkedHashSet<>();
    final Set<String> rentals = new LinkedHashSet<>();
    final Map<Integer, Boolean> notificationSubscriptions = new LinkedHashMap<>();
    List<Integer> channelOrder = new ArrayList<>();
    boolean recommendationsOpted = true;
    long primaryChangedAt, revokedBefore; // ms; tokens issued before revokedBefore are refused
    int nextRecording = 1;

    Home(Data.User u) { user = u; }
  }

  final Map<String, Home> homes = new LinkedHashMap<>();
  final Map<String, com.google.gson.JsonElement> flags;
  final Map<String, String[]> orders = new LinkedHashMap<>(); // rental order id -> {user, movie}
  final Map<String, Integer> searchLog = new LinkedHashMap<>();
  final Set<String> pushTokens = new LinkedHashSet<>();

  State(Data d) {
    flags = new LinkedHashMap<>(d.flags);
    long now = System.currentTimeMillis();
    for (Data.User u : d.users) {
      Home h = new Home(u);
      h.channelOrder.addAll(u.channels);
      u.favorites.forEach((t, ids) -> h.favorites.put(t, new LinkedHashSet<>(ids)));
      for (Map<String, Object> b : u.bookmarks) {
        Map<String, Object> m = new LinkedHashMap<>(b);
        m.put("id", String.valueOf(b.get("id")));
        m.put("seconds", ((Number) b.get("seconds")).intValue());
        m.put("time", now - 3600_000L);
        h.bookmarks.put(b.get("type") + "|" + m.get("id"), m);
      }
      for (Data.DeviceSeed s : u.devices) {
        Device v = new Device();
        v.deviceId = s.deviceId;
        v.deviceName = s.deviceName;
        v.application = s.application;
        v.displayType = s.displayType;
        v.isPrimaryHome = s.isPrimaryHome;
        v.lastCity = s.lastCity;
        v.lastActive = now - s.lastActiveMinutes * 60_000L;
        v.vuid = "vuid-" + s.deviceId;
        h.devices.put(v.deviceId, v);
      }
      for (Data.StreamSeed s : u.activeStreams) {
        Stream st = new Stream();
        st.key = "seed:" + s.deviceId;
        st.deviceId = s.deviceId;
        st.contentId = s.contentId;
        st.streamType = s.streamType;
        st.pinned = true;
        h.streams.put(st.key, st);
      }
      for (Data.RecordingSeed r : u.recordings) {
        Data.Channel c = d.channel(r.channelId);
        if (c == null) continue;
        for (Data.Prog p : d.day(c, d.today().minusDays(r.programDaysAgo)))
          if (p.s.id == r.seriesId) {
            Recording rec = new Recording();
            rec.recordId = "rec-" + u.personaId + "-" + h.nextRecording++;
            rec.programId = p.id;
            rec.seriesId = p.s.id;
            h.recordings.put(rec.recordId, rec);
            break;
          }
      }
      homes.put(u.username, h);
    }
  }

  Home home(Data.User u) { return homes.get(u.username); }
}
