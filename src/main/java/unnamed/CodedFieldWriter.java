/*
 * Adapts typed protobuf-style field writes onto the stream held in output. Each method takes a
 * field number and a value, converts the value where needed (ZigZag, raw float bits) and forwards
 * both to a method of that stream. The constructor links the stream back to this writer through
 * its x field. writeGroup and writeMessage pass that x to ProtoSchema.writeTo, so nested messages
 * go through the same writer and stream.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzje;

import java.io.IOException;
import java.nio.charset.Charset;

public final class CodedFieldWriter {
    public final com.google.android.gms.internal.measurement.g0 output;

    public CodedFieldWriter(com.google.android.gms.internal.measurement.g0 g0Var) {
        Charset charset = ProtoInternal.UTF_8;
        this.output = g0Var;
        // Sets the back-reference before any write, because writeGroup and writeMessage read
        // stream.x to recurse into nested messages.
        g0Var.x = this;
    }

    // ZigZag-encodes the value before writing it as a varint
    public final void writeSInt32(int i, int i2) throws IOException {
        // i2 + i2 doubles the value, and i2 >> 31 is all ones for negatives. So -1 becomes -1 ^ -2
        // = 1 and 1 becomes 0 ^ 2 = 2, which keeps small magnitudes small.
        this.output.G(i, (i2 >> 31) ^ (i2 + i2));
    }

    // ZigZag-encodes the value before writing it as a varint
    public final void writeSInt64(int i, long j) throws IOException {
        // Same mapping on 64 bits: -2 gives -1 ^ -4 = 3, and 2 gives 0 ^ 4 = 4.
        this.output.I(i, (j >> 63) ^ (j + j));
    }

    public final void writeInt32(int i, int i2) throws IOException {
        this.output.G(i, i2);
    }

    public final void writeInt64(int i, long j) throws IOException {
        this.output.I(i, j);
    }

    public final void writeBool(int i, boolean z) throws IOException {
        this.output.w(i, z);
    }

    public final void writeBytes(int i, zzje bytes) throws IOException {
        this.output.x(i, bytes);
    }

    public final void writeDouble(int i, double d) throws IOException {
        // Raw bits keep any NaN payload unchanged, and the long goes through the same call as
        // writeFixed64.
        this.output.A(i, Double.doubleToRawLongBits(d));
    }

    public final void writeFixed32(int i, int i2) throws IOException {
        this.output.C(i, i2);
    }

    public final void writeSFixed32(int i, int i2) throws IOException {
        this.output.y(i, i2);
    }

    public final void writeFixed64(int i, long j) throws IOException {
        this.output.A(i, j);
    }

    /**
     * Takes the value before the field number, unlike the other write methods, so callers must
     * order the arguments to match.
     */
    public final void writeFloat(float f, int i) throws IOException {
        this.output.y(i, Float.floatToRawIntBits(f));
    }

    // Group fields are framed by start (3) and end (4) wire-type tags
    public final void writeGroup(int i, Object obj, ProtoSchema schema) throws IOException {
        ProtoMessage message = (ProtoMessage) obj;
        com.google.android.gms.internal.measurement.g0 stream = this.output;
        stream.F(i, 3);
        schema.writeTo(message, stream.x);
        // Closes with the same field number i; the nested fields between the two markers delimit
        // the group, so no length is written.
        stream.F(i, 4);
    }

    public final void writeEnum(int i, int i2) throws IOException {
        this.output.C(i, i2);
    }

    public final void writeUInt64(int i, long j) throws IOException {
        this.output.I(i, j);
    }

    // Writes a length-delimited tag, the serialized size and then the message itself
    public final void writeMessage(int i, Object obj, ProtoSchema schema) throws IOException {
        ProtoMessage message = (ProtoMessage) obj;
        com.google.android.gms.internal.measurement.g0 stream = this.output;
        // The tag packs the field number with wire type 2, so field 5 gives (5 << 3) | 2 = 42.
        stream.H((i << 3) | 2);
        // The length precedes the body so a reader knows where the nested message ends; it must
        // equal the byte count that writeTo then produces.
        stream.H(((com.google.android.gms.internal.measurement.f0) message).e(schema));
        schema.writeTo(message, stream.x);
    }

    public final void writeUInt32(int i, int i2) throws IOException {
        this.output.y(i, i2);
    }

    public final void writeSFixed64(int i, long j) throws IOException {
        this.output.A(i, j);
    }
}
