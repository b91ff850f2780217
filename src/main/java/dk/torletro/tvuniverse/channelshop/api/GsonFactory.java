/*
 * Builds one shared Gson on first use, with a fixed date format and an exclusion strategy applied
 * to both serialization and deserialization.
 */
package dk.torletro.tvuniverse.channelshop.api;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class GsonFactory {
  private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

  private static Gson gson;

  public static Gson getGson() {
    if (gson == null) {
      ExclusionStrategy exClu = new Exclude();
      GsonBuilder gsonBuilder = new GsonBuilder()
          .setDateFormat(DATE_FORMAT)
          .addDeserializationExclusionStrategy(exClu)
          .addSerializationExclusionStrategy(exClu);
      if ("release".equals("debug")) {
        gsonBuilder.setPrettyPrinting();
      }
      gson = gsonBuilder.create();
    }
    return gson;
  }

  static class Exclude implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
      SerializedName annotation = f.getAnnotation(SerializedName.class);
      return annotation == null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
      return false;
    }
  }
}
