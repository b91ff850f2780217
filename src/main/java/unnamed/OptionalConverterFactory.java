/*
 * Converter factory that handles response types declared as Optional. It asks the client for the
 * converter of the Optional's type argument and wraps each converted body in an Optional.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class OptionalConverterFactory extends BodyConverter.Factory {
    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();

    @IgnoreJRERequirement
    public static final class OptionalBodyConverter<T> implements BodyConverter {
        public final BodyConverter<okhttp3.ResponseBody, T> delegate;

        public OptionalBodyConverter(BodyConverter<okhttp3.ResponseBody, T> delegate) {
            this.delegate = delegate;
        }

        @Override // unnamed.BodyConverter
        public final Object convert(Object obj) throws IOException {
            // A null from the delegate becomes Optional.empty(), and an IOException from it
            // propagates.
            return Optional.ofNullable(this.delegate.convert((okhttp3.ResponseBody) obj));
        }
    }

    @Override // unnamed.BodyConverter.Factory
    @Nullable
    public final BodyConverter<okhttp3.ResponseBody, ?> responseConverter(Type type, Annotation[] annotationArr, ServiceClient client) {
        // Any type for which retrofit2.d.e does not give Optional.class gets null, which means
        // this factory does not convert it.
        if (retrofit2.d.e(type) != Optional.class) {
            return null;
        }
        // The type is cast to ParameterizedType, so a bare Optional with no type argument fails
        // here with ClassCastException.
        BodyConverter converter = client.responseConverter(retrofit2.d.d(0, (ParameterizedType) type), annotationArr);
        return new OptionalBodyConverter<>(converter);
    }
}
