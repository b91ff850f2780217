/*
 * Encodes protocol-buffer fields by forwarding each typed write to the wrapped output stream.
 * Values are converted first where the wire format needs it: zigzag for signed varints, raw bit
 * patterns for floating point, and start and end tags or a length prefix around nested messages.
 * The constructor stores this writer in the stream's i field, and nested messages are written
 * through out.i. Schemas writing submessages therefore come back to this same writer.
 */
package unnamed;

import com.google.android.gms.internal.cast.zztc;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public final class ProtoWriter implements FieldWriter {
    public final com.google.android.gms.internal.cast.d2 output;

    public ProtoWriter(com.google.android.gms.internal.cast.d2 output) {
        Charset charset = ProtoEncoding.CHARSET;
        this.output = output;
        output.i = this;
    }

    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // Zigzag maps small magnitudes to small unsigned values: -1 gives (-1 >> 31) ^ -2 = -1 ^
        // -2 = 1, 1 gives 0 ^ 2 = 2, and -2 gives 3.
        int zigzagged = value >> 31 ^ value + value;
        output.D(fieldNumber, zigzagged);
    }

    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        // Same zigzag mapping as the 32-bit case, using the sign spread across 64 bits by the
        // shift of 63.
        long zigzagged = value >> 63 ^ value + value;
        output.F(fieldNumber, zigzagged);
    }

    public final void writeStringList(int fieldNumber, List list) throws IOException {
        // A TrackedList may hold each element either as a String or as a zztc value, so the raw
        // element is written with the matching call instead of being converted.
        if (list instanceof TrackedList) {
            TrackedList tracked = (TrackedList) list;
            for (int i = 0; i < list.size(); i++) {
                Object value = tracked.getRaw(i);
                if (value instanceof String) {
                    output.B(fieldNumber, (String) value);
                } else {
                    output.u(fieldNumber, (zztc) value);
                }
            }
        } else {
            for (int i2 = 0; i2 < list.size(); i2++) {
                output.B(fieldNumber, (String) list.get(i2));
            }
        }
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        output.D(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        output.F(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        output.t(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, zztc value) throws IOException {
        output.u(fieldNumber, value);
    }

    public final void writeBytesList(int fieldNumber, List list) throws IOException {
        for (int i = 0; i < list.size(); i++) {
            zztc value = (zztc) list.get(i);
            output.u(fieldNumber, value);
        }
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        // The raw bits keep NaN payloads as they are and are written as a fixed 64-bit field.
        long bits = Double.doubleToRawLongBits(value);
        output.x(fieldNumber, bits);
    }

    /**
     * Signed and unsigned fixed 32-bit fields share one call because the four bytes are the same
     * either way.
     */
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        output.v(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        output.v(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        output.x(fieldNumber, value);
    }

    /**
     * Unlike the other writers, this one takes the value before the field number.
     */
    public final void writeFloat(float value, int fieldNumber) throws IOException {
        int bits = Float.floatToRawIntBits(value);
        output.v(fieldNumber, bits);
    }

    public final void writeGroup(int fieldNumber, Object object, MessageCodec schema) throws IOException {
        ProtoMessage message = (ProtoMessage) object;
        com.google.android.gms.internal.cast.d2 out = output;
        // Wire types 3 and 4 are the group's start and end tags; the body is written between them
        // through this writer.
        out.C(fieldNumber, 3);
        schema.writeTo(message, out.i);
        out.C(fieldNumber, 4);
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        output.z(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        output.F(fieldNumber, value);
    }

    public final void writeMessageWithLength(int fieldNumber, Object object, MessageCodec schema) throws IOException {
        ProtoMessage message = (ProtoMessage) object;
        com.google.android.gms.internal.cast.d2 out = output;
        // The tag puts the field number above wire type 2, length-delimited: field 5 gives 5 << 3
        // | 2 = 42. The message size from b(schema) follows, before the body, so a reader knows
        // how many bytes belong to it.
        int fieldTag = (fieldNumber << 3) | 2;
        out.E(fieldTag);
        out.E(((com.google.android.gms.internal.cast.c2) message).b(schema));
        schema.writeTo(message, out.i);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        output.D(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        output.x(fieldNumber, value);
    }
}
