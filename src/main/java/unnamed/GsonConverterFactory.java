/*
 * Retrofit converter factory built on one shared Gson instance. For each requested type it asks
 * Gson for a TypeAdapter and wraps it. b gives a converter for response bodies, and a gives a
 * request converter.
 */
package unnamed;

import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson to convert to and from JSON.
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        // Rejects null here, so the failure shows up when the factory is created rather than at
        // the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter<okhttp3.ResponseBody, ?> b(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up from the full reflective Type, so generic parameters such as
        // List<Foo> are kept.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonConverterAdapter(gson, adapter);
    }

    @Override
    public final Converter a(Type type) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestConverter<>(gson, adapter);
    }
}
