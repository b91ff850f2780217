/*
 * Adapts the protobuf field writers of a message schema onto a cast_tv output stream. Each method
 * takes a field number i and a value, and most pass both straight to one output method. The
 * constructor stores this adapter in output.i, so writeMessage and writeGroup pass nested schemas
 * back to this same adapter.
 */
package unnamed;

import com.google.android.gms.internal.cast_tv.zzgk;
import com.google.android.gms.internal.cast_tv.zzij;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProtoWriterAdapter implements SdkMarker {
    public final com.google.android.gms.internal.cast_tv.s output;

    public ProtoWriterAdapter(com.google.android.gms.internal.cast_tv.s output) {
        Charset charset = ProtoCharsets.DEFAULT;
        this.output = output;
        // Without this link, the nested writes below would hand schema.writeTo whatever output.i
        // held before.
        output.i = this;
    }

    public final void writeDouble(int i, double d) throws IOException {
        // Doubles are sent as their raw 64-bit pattern through the same call as writeFixed64, and
        // floats as their 32-bit pattern through the same call as writeEnum.
        this.output.H(i, Double.doubleToRawLongBits(d));
    }

    public final void writeEnum(int i, int i2) throws IOException {
        this.output.F(i, i2);
    }

    public final void writeFixed32(int i, int i2) throws IOException {
        this.output.J(i, i2);
    }

    public final void writeFixed64(int i, long j) throws IOException {
        this.output.H(i, j);
    }

    /**
     * Unlike the other writers, this one takes the value first and the field number second.
     */
    public final void writeFloat(float f, int i) throws IOException {
        this.output.F(i, Float.floatToRawIntBits(f));
    }

    public final void writeSFixed32(int i, int i2) throws IOException {
        this.output.J(i, i2);
    }

    public final void writeSFixed64(int i, long j) throws IOException {
        this.output.H(i, j);
    }

    public final void writeUInt32(int i, int i2) throws IOException {
        this.output.P(i, i2);
    }

    public final void writeUInt64(int i, long j) throws IOException {
        this.output.R(i, j);
    }

    public final void writeBool(int i, boolean z) throws IOException {
        this.output.C(i, z);
    }

    public final void writeBytes(int i, zzgk bytes) throws IOException {
        this.output.D(i, bytes);
    }

    public final void writeMessage(int i, Object obj, MessageSchema schema) throws IOException {
        ProtoMessage message = (ProtoMessage) obj;
        com.google.android.gms.internal.cast_tv.s output = this.output;
        // The tag is the field number shifted left by three with wire type 2 (length-delimited);
        // for field 5 that is 5 << 3 | 2 = 42. The length from a(schema) must come before the
        // body.
        output.Q(i << 3 | 2);
        output.Q(((com.google.android.gms.internal.cast_tv.q) message).a(schema));
        schema.writeTo(message, output.i);
    }

    public final void writeInt32(int i, int i2) throws IOException {
        this.output.P(i, i2);
    }

    public final void writeInt64(int i, long j) throws IOException {
        this.output.R(i, j);
    }

    public final void writeGroup(int i, Object obj, MessageSchema schema) throws IOException {
        ProtoMessage message = (ProtoMessage) obj;
        com.google.android.gms.internal.cast_tv.s output = this.output;
        // 3 and 4 are protobuf's start-group and end-group wire types, so the group body sits
        // between two markers and has no length prefix.
        output.O(i, 3);
        schema.writeTo(message, output.i);
        output.O(i, 4);
    }

    public final void writeSInt32(int i, int i2) throws IOException {
        com.google.android.gms.internal.cast_tv.s output = this.output;
        // Zigzag encoding: i3 is 0 for non-negative values and -1 for negative ones, so 0 maps to
        // 0, -1 to 1 and 1 to 2, which keeps small negative numbers short.
        int i3 = i2 >> 31;
        output.P(i, i3 ^ (i2 + i2));
    }

    public final void writeSInt64(int i, long j) throws IOException {
        com.google.android.gms.internal.cast_tv.s output = this.output;
        // The same zigzag rule at 64 bits: the shift by 63 gives 0 or -1, and -3 becomes -1 ^ -6 =
        // 5.
        long j2 = j >> 63;
        output.R(i, j2 ^ (j + j));
    }

    public final void writeMap(int i, AnalyticsEventBridge analyticsEventBridge, zzij map) throws IOException {
        // Each entry is written as a separate length-delimited field i whose size is computed
        // first; an empty map writes nothing.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            com.google.android.gms.internal.cast_tv.s output = this.output;
            output.O(i, 2);
            output.Q(MapEntryCodec.computeSize(analyticsEventBridge, entry.getKey(), entry.getValue()));
            MapEntryCodec.write(output, analyticsEventBridge, entry.getKey(), entry.getValue());
        }
    }

    public final void writeStringList(int i, List list) throws IOException {
        // A plain list must hold only Strings, and any other element makes the cast throw
        // ClassCastException.
        if (!(list instanceof RawStringList)) {
            for (int i2 = 0; i2 < list.size(); i2++) {
                this.output.M(i, (String) list.get(i2));
            }
            return;
        }
        RawStringList rawList = (RawStringList) list;
        for (int i3 = 0; i3 < list.size(); i3++) {
            // getRaw gives the stored form, a String or a zzgk, so each element is written in the
            // form it is held in without being converted.
            Object element = rawList.getRaw(i3);
            if (element instanceof String) {
                this.output.M(i, (String) element);
            } else {
                this.output.D(i, (zzgk) element);
            }
        }
    }

    public final void writeBytesList(int i, List list) throws IOException {
        for (int i2 = 0; i2 < list.size(); i2++) {
            this.output.D(i, (zzgk) list.get(i2));
        }
    }
}
