package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class OkHttpConverterFactory extends BodyConverter.Factory {
    public boolean unitAvailable;

    @Override
    @Nullable
    public final BodyConverter requestBodyConverter(Type type) {
        // Any type assignable to okhttp3.RequestBody is passed through unconverted.
        if (okhttp3.RequestBody.class.isAssignableFrom(retrofit2.d.e(type))) {
            return OkHttpBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    @Nullable
    public final BodyConverter<okhttp3.ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RetrofitClient retrofit) {
        // Only exact type matches count; anything else returns null so Retrofit asks the next
        // converter factory.
        if (type == okhttp3.ResponseBody.class) {
            // With StreamingBody the body stays unread; otherwise it is buffered in full.
            return retrofit2.d.h(annotations, StreamingBody.class) ? ResponseBodyConverter.INSTANCE : BufferedBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        }
        // Unit is checked only while unitAvailable is true; the field starts false unless set.
        if (unitAvailable) {
            // Touching KotlinUnit throws NoClassDefFoundError without the Kotlin runtime; once
            // caught, later calls skip the check.
            try {
                if (type == KotlinUnit.class) {
                    return UnitResponseConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError unusedError) {
                // the Kotlin runtime is missing, so stop checking for Unit
                unitAvailable = false;
            }
        }
        return null;
    }

    public static final class ResponseBodyConverter implements BodyConverter {
        public static final ResponseBodyConverter INSTANCE = new ResponseBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            return (okhttp3.ResponseBody) value;
        }
    }

    public static final class BufferedBodyConverter implements BodyConverter {
        public static final BufferedBodyConverter INSTANCE = new BufferedBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            okhttp3.ResponseBody body = (okhttp3.ResponseBody) value;
            try {
                // The whole body is read into memory, and the original is closed in finally even
                // if reading fails.
                okio.Buffer buffer = new okio.Buffer();
                body.source().readAll(buffer);
                okhttp3.MediaType contentType = body.contentType();
                long contentLength = body.contentLength();
                return okhttp3.ResponseBody.create(contentType, contentLength, buffer);
            } finally {
                body.close();
            }
        }
    }

    public static final class VoidResponseConverter implements BodyConverter {
        public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            ((okhttp3.ResponseBody) value).close();
            return null;
        }
    }

    public static final class UnitResponseConverter implements BodyConverter {
        public static final UnitResponseConverter INSTANCE = new UnitResponseConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            ((okhttp3.ResponseBody) value).close();
            return KotlinUnit.INSTANCE;
        }
    }

    public static final class OkHttpBodyConverter implements BodyConverter {
        public static final OkHttpBodyConverter INSTANCE = new OkHttpBodyConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            return (okhttp3.RequestBody) value;
        }
    }

    public static final class ToStringConverter implements BodyConverter {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public final Object convert(Object value) throws IOException {
            // A null value throws NullPointerException here.
            return value.toString();
        }
    }
}
