/*
 * Static string and size helpers plus three callbacks: a fade gain lookup delegating to
 * DefaultGainProvider, a consumer that rethrows the throwable it receives, and a function wrapping
 * a non-null throwable as a paging mediator error.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.paging.RemoteMediator;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

public final class CodecHelper implements DefaultGainProvider.FadeProvider, ValueConsumer, ValueFunction {
    @Override
    public float getGainFactorAt(long elapsedMs, long fadeDurationMs) {
        return DefaultGainProvider.b(elapsedMs, fadeDurationMs);
    }

    public static int sizeOf(int field1, int field2, int field3, int field4) {
        return CodedOutputStream.e0(field1) + field2 + field3 + field4;
    }

    /**
     * Output is prefix, then value, then the char, e.g. ('/', "a", "b") gives "ab/".
     */
    public static String joinWithChar(char delimiterSuffix, String prefix, String value) {
        return new StringBuilder(prefix).append(value).append(delimiterSuffix).toString();
    }

    public static String appendInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    // Rethrows the received throwable unchanged, checked or not
    @Override
    public void accept(Object o) {
        throw rethrow(o);
    }

    @Override
    public Object transform(Object o) {
        Throwable it = (Throwable) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return new RemoteMediator.MediatorResult.Error(it);
    }

    /**
     * The cast to T is erased, so a checked throwable escapes without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(o), and a non-Throwable
     * argument fails the cast.
     */
    private static <T extends Throwable> RuntimeException rethrow(Object throwable) throws T {
        throw (T) throwable;
    }
}
