/*
 * One class behind three interfaces, with the meaning of its two fields set by which constructor
 * built it. As g11, a reads a response body into an object with a Gson TypeAdapter. As be4, b
 * takes the wrapped be4's list and, when source.v is non-negative, combines it with an entry from
 * wn0.a. As uc4, e removes the r66 listener from the c17 registry.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import okhttp3.ResponseBody;

public final class JsonConverterAdapter implements g11, be4, uc4 {
    public final Object typeAdapter;
    public final Object gson;

    public JsonConverterAdapter(Object gson, Object typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        ResponseBody responseBody = (ResponseBody) value;
        Reader reader = responseBody.charStream();
        Gson gson = (Gson) this.gson;
        JsonReader jsonReader = gson.newJsonReader(reader);

        try {

            TypeAdapter<?> typeAdapter = (TypeAdapter<?>) this.typeAdapter;

            @SuppressWarnings("unchecked")
            TypeAdapter<Object> adapter = (TypeAdapter<Object>) typeAdapter;

            Object typedValue = adapter.read(jsonReader);

            // Content after the first JSON value is rejected, so a body such as {} {} fails
            // instead of silently dropping the rest.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }

            return typedValue;
        } finally {
            // The body is closed whether reading succeeds or throws.
            responseBody.close();
        }
    }

    @Override
    public List b(Integer value) {
        List<xn0> list = ((be4) gson).b(null);
        androidx.compose.runtime.n source = (androidx.compose.runtime.n) typeAdapter;
        int index = source.v;
        // A negative v leaves nothing to add, so the wrapped list is returned unchanged.
        if (index < 0) {
            return list;
        }
        return kotlin.collections.d.n0(wn0.a(source, value, index, source.F(source.b, index)), list);
    }

    @Override
    public void e(p66 task) {
        ((c17) typeAdapter).b.remove((r66) gson);
    }

    public JsonConverterAdapter(c17 registry, r66 listener) {
        this.typeAdapter = registry;
        this.gson = listener;
    }
}
