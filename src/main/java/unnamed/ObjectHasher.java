/*
 * Combines a JSON parser for file entries, a cache key factory, a consumer that only casts its
 * argument to Set, and small static string and arithmetic helpers. parseJson reads one object,
 * takes "filename" as a string and "contents" as Base64, skips any other key, and fails with a
 * message naming every missing property.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonReader;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;

import java.io.IOException;
import java.util.Set;

/**
 * Parses file entries from JSON, builds default cache keys and holds small shared helpers.
 */
public final class ObjectHasher implements CacheKeyFactory, JsonParsing.Parser, ValueConsumer {

  public static int combinedSize(int i, int i1, int i2) {
    return com.google.android.gms.internal.cast.e2.q(i) + i1 + i2;
  }

  public static int hashStep(int i, int i1, String s) {
    // For example, hashStep(1, 31, "a") is (97 + 1) * 31 = 3038, and int overflow wraps silently.
    return (s.hashCode() + i) * i1;
  }

  public static int lengthPlus(int i, String s) {
    // String.valueOf turns null into "null", so lengthPlus(2, null) returns 6.
    return String.valueOf(s).length() + i;
  }

  public static String appendFloatAndChar(StringBuilder builder, float f, char c) {
    builder.append(f);
    builder.append(c);
    return builder.toString();
  }

  public static void appendAll(StringBuilder builder, String s, String s1, String s2, String s3) {
    builder.append(s);
    builder.append(s1);
    builder.append(s2);
    builder.append(s3);
  }

  @Override
  public Object parseJson(JsonReader reader) throws IOException {
    String str = null;
    byte[] bytes = null;

    // Expects an object
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // If a key appears twice, the later value overwrites the earlier one.
      switch (name) {
        case "filename":
          str = reader.nextString();
          if (str == null) {
            throw new NullPointerException("Null filename");
          }
          break;
        case "contents":
          // Decoding uses NO_WRAP, and malformed Base64 makes decode throw
          // IllegalArgumentException.
          bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP);
          if (bytes == null) {
            throw new NullPointerException("Null contents");
          }
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    // Missing names accumulate, so an object with neither key fails with "Missing required
    // properties: filename contents".
    String missing;
    if (str == null) {
      missing = " filename";
    } else {
      missing = "";
    }
    if (bytes == null) {
      missing = missing.concat(" contents");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    return new FileEntry(str, bytes);
  }

  @Override
  public void accept(Object o) {
    Set set = (Set) o;
    Unit unit = Unit.INSTANCE;
  }

  @Override
  public String buildCacheKey(DataSpec dataSpec) {
    return CacheKeyFactory.b(dataSpec);
  }
}
