package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Tiny media the stand-in backend generates in code: a silent AAC-LC audio stream as fragmented MP4
 * (DASH manifest or HLS playlist, an init segment and 2-second media segments) and solid-colour PNG
 * images. Part of the local stand-in for the TV backend.
 */
final class Media {
  static final int RATE = 44100, FRAMES = 86, SEG = FRAMES * 1024; // samples per segment (~2 s)
  // one silent AAC-LC stereo frame
  static final byte[] SILENT = {0x21, 0x00, 0x49, (byte) 0x90, 0x02, 0x19, 0x00, 0x23, (byte) 0x80};

  static String mpd(long seconds) {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" "
        + "profiles=\"urn:mpeg:dash:profile:isoff-live:2011\" type=\"static\" minBufferTime=\"PT2S\" mediaPresentationDuration=\"PT"
        + seconds + "S\">\n <Period id=\"0\" start=\"PT0S\">\n" + audio("da") + audio("en")
        // subtitles: one WebVTT file for the whole stream
        + "  <AdaptationSet mimeType=\"text/vtt\" lang=\"da\">\n   <Representation id=\"subtitles-da\" bandwidth=\"100\">\n"
        + "    <BaseURL>subtitles-da.vtt</BaseURL>\n   </Representation>\n  </AdaptationSet>\n </Period>\n</MPD>\n";
  }

  /** One audio language; every language plays the same silent segments. */
  private static String audio(String lang) {
    return "  <AdaptationSet mimeType=\"audio/mp4\" lang=\"" + lang + "\" segmentAlignment=\"true\">\n"
        + "   <Representation id=\"audio-" + lang + "\" codecs=\"mp4a.40.2\" bandwidth=\"32000\" audioSamplingRate=\"44100\">\n"
        + "    <AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\" value=\"2\"/>\n"
        + "    <SegmentTemplate timescale=\"44100\" duration=\"" + SEG + "\" startNumber=\"1\" initialization=\"init.mp4\" media=\"seg-$Number$.m4s\"/>\n"
        + "   </Representation>\n  </AdaptationSet>\n";
  }

  /** Subtitles for a stream: one cue each minute naming the stream and the minute. */
  static String vtt(String name, long seconds) {
    StringBuilder b = new StringBuilder("WEBVTT\n");
    for (long m = 0; m * 60 < Math.min(seconds, 6 * 3600); m++)
      b.append(String.format("\n%02d:%02d:00.000 --> %02d:%02d:05.000\n%s, %d min\n", m / 60, m % 60, m / 60, m % 60, name, m));
    return b.toString();
  }

  static String m3u8(long seconds) {
    StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:2\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MAP:URI=\"init.mp4\"\n");
    long n = Math.min(2000, Math.max(1, seconds * RATE / SEG));
    for (int i = 1; i <= n; i++) b.append("#EXTINF:1.997,\nseg-").append(i).append(".m4s\n");
    return b.append("#EXT-X-ENDLIST\n").toString();
  }

  // ---- ISO BMFF boxes ----

  private static final class Box {
    final ByteArrayOutputStream o = new ByteArrayOutputStream();

    Box i32(long v) { for (int s = 24; s >= 0; s -= 8) o.write((int) (v >> s)); return this; }
    Box i16(int v) { o.write(v >> 8); o.write(v); return this; }
    Box i8(int v) { o.write(v); return this; }
    Box i64(long v) { return i32(v >>> 32).i32(v); }
    Box zero(int n) { for (int k = 0; k < n; k++) o.write(0); return this; }
    Box str(String s) { o.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1)); return this; }
    Box raw(byte[] b) { o.writeBytes(b); return this; }
    Box matrix() { return i32(0x10000).zero(12).i32(0x10000).zero(12).i32(0x40000000); }

    byte[] box(String type) {
      byte[] body = o.toByteArray();
      return new Box().i32(body.length + 8).str(type).raw(body).o.toByteArray();
    }

    byte[] full(String type, int version, int flags) {
      byte[] body = o.toByteArray();
      return new Box().i32(body.length + 12).str(type).i32(((long) version << 24) | flags).raw(body).o.toByteArray();
    }
  }

  private static byte[] cat(byte[]... parts) {
    ByteArrayOutputStream o = new ByteArrayOutputStream();
    for (byte[] p : parts) o.writeBytes(p);
    return o.toByteArray();
  }

  static byte[] init() {
    byte[] ftyp = new Box().str("iso6").i32(0).str("iso6mp41dash").box("ftyp");
    byte[] mvhd = new Box().i32(0).i32(0).i32(1000).i32(0).i32(0x10000).i16(0x100).zero(10).matrix().zero(24).i32(2).full("mvhd", 0, 0);
    byte[] tkhd = new Box().i32(0).i32(0).i32(1).i32(0).i32(0).zero(8).i16(0).i16(0).i16(0x100).i16(0).matrix().i32(0).i32(0).full("tkhd", 0, 3);
    byte[] mdhd = new Box().i32(0).i32(0).i32(RATE).i32(0).i16(0x55C4).i16(0).full("mdhd", 0, 0);
    byte[] hdlr = new Box().i32(0).str("soun").zero(12).str("SoundHandler").i8(0).full("hdlr", 0, 0);
    byte[] smhd = new Box().i16(0).i16(0).full("smhd", 0, 0);
    byte[] dinf = new Box().raw(new Box().i32(1).raw(new Box().full("url ", 0, 1)).full("dref", 0, 0)).box("dinf");
    byte[] dsi = {0x05, 0x02, 0x12, 0x10}; // AudioSpecificConfig: AAC-LC, 44.1 kHz, stereo
    byte[] dcd = cat(new byte[] {0x04, (byte) (13 + dsi.length), 0x40, 0x15, 0, 0, 0}, new Box().i32(128000).i32(32000).o.toByteArray(), dsi);
    byte[] esd = cat(new byte[] {0x03, (byte) (3 + dcd.length + 3), 0, 0, 0}, dcd, new byte[] {0x06, 0x01, 0x02});
    byte[] esds = new Box().raw(esd).full("esds", 0, 0);
    byte[] mp4a = new Box().zero(6).i16(1).zero(8).i16(2).i16(16).i16(0).i16(0).i32((long) RATE << 16).raw(esds).box("mp4a");
    byte[] stsd = new Box().i32(1).raw(mp4a).full("stsd", 0, 0);
    byte[] stbl = new Box().raw(stsd).raw(new Box().i32(0).full("stts", 0, 0)).raw(new Box().i32(0).full("stsc", 0, 0))
        .raw(new Box().i32(0).i32(0).full("stsz", 0, 0)).raw(new Box().i32(0).full("stco", 0, 0)).box("stbl");
    byte[] minf = new Box().raw(smhd).raw(dinf).raw(stbl).box("minf");
    byte[] mdia = new Box().raw(mdhd).raw(hdlr).raw(minf).box("mdia");
    byte[] trak = new Box().raw(tkhd).raw(mdia).box("trak");
    byte[] mvex = new Box().raw(new Box().i32(1).i32(1).i32(0).i32(0).i32(0).full("trex", 0, 0)).box("mvex");
    return cat(ftyp, new Box().raw(mvhd).raw(trak).raw(mvex).box("moov"));
  }

  static byte[] segment(int number) {
    int n = Math.max(1, number);
    Box samples = new Box();
    for (int k = 0; k < FRAMES; k++) samples.i32(1024).i32(SILENT.length);
    byte[] mfhd = new Box().i32(n).full("mfhd", 0, 0);
    byte[] tfhd = new Box().i32(1).full("tfhd", 0, 0x020000);
    byte[] tfdt = new Box().i64((long) (n - 1) * SEG).full("tfdt", 1, 0);
    // trun size = 12 + 4 (count) + 4 (offset) + 8 per sample
    int trunSize = 20 + FRAMES * 8, moofSize = 8 + mfhd.length + 8 + tfhd.length + tfdt.length + trunSize;
    byte[] trun = new Box().i32(FRAMES).i32(moofSize + 8).raw(samples.o.toByteArray()).full("trun", 0, 0x000301);
    byte[] moof = new Box().raw(mfhd).raw(new Box().raw(tfhd).raw(tfdt).raw(trun).box("traf")).box("moof");
    Box mdat = new Box();
    for (int k = 0; k < FRAMES; k++) mdat.raw(SILENT);
    return cat(moof, mdat.box("mdat"));
  }

  /** A 64x36 PNG in a colour derived from the name. */
  static byte[] png(String name) {
    int h = name.hashCode(), w = 64, ht = 36;
    byte r = (byte) (64 + (h & 0x7f)), g = (byte) (64 + (h >> 8 & 0x7f)), b = (byte) (64 + (h >> 16 & 0x7f));
    ByteArrayOutputStream raw = new ByteArrayOutputStream();
    for (int y = 0; y < ht; y++) {
      raw.write(0);
      for (int x = 0; x < w; x++) { raw.write(r); raw.write(g); raw.write(b); }
    }
    ByteArrayOutputStream z = new ByteArrayOutputStream();
    try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) { raw.writeTo(dz); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
    return cat(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'},
        chunk("IHDR", new Box().i32(w).i32(ht).i8(8).i8(2).i8(0).i8(0).i8(0).o.toByteArray()), chunk("IDAT", z.toByteArray()), chunk("IEND", new byte[0]));
  }

  private static byte[] chunk(String type, byte[] data) {
    CRC32 crc = new CRC32();
    byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
    crc.update(t);
    crc.update(data);
    return new Box().i32(data.length).raw(t).raw(data).i32(crc.getValue()).o.toByteArray();
  }
}
