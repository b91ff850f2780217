/*
 * Adapter around one Object delegate whose expected type depends on the method called. subscribe
 * runs it as a Callable and reports the result to a SuccessEmitter, and accept passes values to it
 * as a ContentCallback. The three send methods build a message and give it to the delegate as a
 * CastMessageSender. The long-array constructor instead fills a MutableLongSequence with a copy of
 * the values. Calling a method whose type does not match the delegate throws ClassCastException,
 * so each instance serves only the role its construction set up.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.EmptyResultSetException;

import com.google.android.gms.internal.cast_tv.zzdq;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class TaskAdapter implements EmitterSubscriber, ItemConsumer {
    public final Object delegate;

    /**
     * Appends the values at the list's current size, in a list built with the array length. A null
     * array gives a MutableLongSequence built with 16 and no values added.
     */
    public TaskAdapter(long[] values) {
        LongSequence list;
        if (values != null) {
            // Works on a copy, so later changes to the caller's array do not reach the list.
            long[] copy = Arrays.copyOf(values, values.length);
            list = new MutableLongSequence(copy.length);
            int index = list.size;
            if (index < 0) {
                Errors.fail("");
                throw null;
            }
            // An empty array skips the insert and adds nothing.
            if (copy.length != 0) {
                int required = copy.length + index;
                long[] content = list.content;
                if (content.length < required) {
                    // Capacity grows to the larger of the needed size and one and a half times the
                    // old length. A length of 4 needing 10 grows to 10; a length of 10 needing 12
                    // grows to 15.
                    long[] grown = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
                    Intrinsics.checkNotNullExpressionValue(grown, "copyOf(...)");
                    list.content = grown;
                }
                long[] target = list.content;
                int size = list.size;
                if (index != size) {
                    // shift the existing tail to make room for the inserted values
                    ArrayCopy.copyInto(target, target, copy.length + index, index, size);
                }
                // Values land starting at index, and size grows by their count, so 3 values added
                // at size 0 leave size 3.
                ArrayCopy.copyInto(copy, target, index, 0, copy.length);
                list.size += copy.length;
            }
        } else {
            list = new MutableLongSequence(16);
        }
        this.delegate = list;
    }

    public TaskAdapter(Object obj) {
        this.delegate = obj;
    }

    /**
     * Only EmptyResultSetException becomes onError. Any other exception from call propagates out
     * of subscribe.
     */
    @Override
    public void subscribe(SuccessEmitter emitter) throws Exception {
        try {
            emitter.onSuccess(((Callable) this.delegate).call());
        } catch (EmptyResultSetException e) {
            emitter.onError(e);
        }
    }

    @Override
    public void accept(Object obj) {
        // The callback's result is discarded, but a null result throws NullPointerException from
        // the Intrinsics check.
        Intrinsics.checkNotNullExpressionValue(((ContentCallback) this.delegate).invoke(obj), "invoke(...)");
    }

    /**
     * Passes 2 to u, writes the string through s and the boolean through r, then serializes the
     * built message with c into a zzdq and sends it through the delegate.
     */
    public void sendStringAndBoolean(String str, boolean z) {
        MessageBuilder builder = com.google.android.gms.internal.cast_tv.o.q();
        // Every write to builder.instance follows ensureOwnInstance, and each new field write
        // keeps that pairing.
        builder.ensureOwnInstance();
        com.google.android.gms.internal.cast_tv.o.u((com.google.android.gms.internal.cast_tv.o) builder.instance, 2);
        builder.ensureOwnInstance();
        com.google.android.gms.internal.cast_tv.o.s((com.google.android.gms.internal.cast_tv.o) builder.instance, str);
        builder.ensureOwnInstance();
        com.google.android.gms.internal.cast_tv.o.r((com.google.android.gms.internal.cast_tv.o) builder.instance, z);
        com.google.android.gms.internal.cast_tv.q message = (com.google.android.gms.internal.cast_tv.o) builder.build();
        zzdq zzdq = new zzdq(message.c());
        ((CastMessageSender) this.delegate).send(zzdq);
    }

    /**
     * Same as sendStringAndBoolean, but passes 3 to u and writes only the string.
     */
    public void sendString(String str) {
        MessageBuilder builder = com.google.android.gms.internal.cast_tv.o.q();
        builder.ensureOwnInstance();
        com.google.android.gms.internal.cast_tv.o.u((com.google.android.gms.internal.cast_tv.o) builder.instance, 3);
        builder.ensureOwnInstance();
        com.google.android.gms.internal.cast_tv.o.s((com.google.android.gms.internal.cast_tv.o) builder.instance, str);
        com.google.android.gms.internal.cast_tv.q message = (com.google.android.gms.internal.cast_tv.o) builder.build();
        zzdq zzdq = new zzdq(message.c());
        ((CastMessageSender) this.delegate).send(zzdq);
    }

    /**
     * Passes 5 to u, then writes the string through s and the long through t before sending.
     */
    public void sendLongAndString(long j, String str) {
        MessageBuilder builder = com.google.android.gms.internal.cast_tv.o.q();
        builder.ensureOwnInstance();
        com.google.android.gms.internal.cast_tv.o.u((com.google.android.gms.internal.cast_tv.o) builder.instance, 5);
        builder.ensureOwnInstance();
        com.google.android.gms.internal.cast_tv.o.s((com.google.android.gms.internal.cast_tv.o) builder.instance, str);
        builder.ensureOwnInstance();
        com.google.android.gms.internal.cast_tv.o.t((com.google.android.gms.internal.cast_tv.o) builder.instance, j);
        com.google.android.gms.internal.cast_tv.q message = (com.google.android.gms.internal.cast_tv.o) builder.build();
        zzdq zzdq = new zzdq(message.c());
        ((CastMessageSender) this.delegate).send(zzdq);
    }
}
