/*
 * Applies an element handler to each entry of an array of any component type, using reflection so
 * that primitive arrays work too.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.annotation.Nullable;

public final class NullableArrayAdapter extends RequestParameterHandler<Object> {
    public final RequestParameterHandler elementAdapter;

    public NullableArrayAdapter(RequestParameterHandler elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override // unnamed.RequestParameterHandler
    public final void apply(HttpRequestBuilder requestBuilder, @Nullable Object obj) throws IOException {
        // A null array adds nothing; null elements are still passed to the element handler.
        if (obj == null) {
            return;
        }
        // Array.getLength throws IllegalArgumentException for a non-array value.
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            this.elementAdapter.apply(requestBuilder, Array.get(obj, i));
        }
    }
}
