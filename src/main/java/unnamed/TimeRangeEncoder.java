/*
 * Encodes a TimeRange as a protobuf message with two long fields, startMs under tag 1 and endMs
 * under tag 2. The static block builds one FieldDescriptor per field, each carrying its Protobuf
 * tag in an unmodifiable property map. Method a casts its arguments and writes both fields through
 * the ProtoWriter in tag order. One shared INSTANCE is exposed.
 */
package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class TimeRangeEncoder implements ObjectEncoder {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    public static final FieldDescriptor START_MS_DESCRIPTOR;
    public static final FieldDescriptor END_MS_DESCRIPTOR;

    static {
        AtProtobuf startProto = AtProtobuf.builder();
        startProto.tag = 1;
        AtProtobuf.ProtobufImpl startTag = startProto.build();
        HashMap startProperties = new HashMap<>();
        startProperties.put(Protobuf.class, startTag);
        // The properties are copied into a new map before wrapping, so later changes to
        // startProperties cannot reach the descriptor.
        START_MS_DESCRIPTOR = new FieldDescriptor("startMs", Collections.unmodifiableMap(new HashMap<>(startProperties)));
        AtProtobuf endProto = AtProtobuf.builder();
        endProto.tag = 2;
        AtProtobuf.ProtobufImpl endTag = endProto.build();
        HashMap endProperties = new HashMap<>();
        endProperties.put(Protobuf.class, endTag);
        END_MS_DESCRIPTOR = new FieldDescriptor("endMs", Collections.unmodifiableMap(new HashMap<>(endProperties)));
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        // Arguments that are not a TimeRange and a ProtoWriter throw ClassCastException.
        TimeRange timeRange = (TimeRange) obj;
        ProtoWriter protoWriter = (ProtoWriter) obj2;
        protoWriter.writeLong(START_MS_DESCRIPTOR, timeRange.startMs);
        protoWriter.writeLong(END_MS_DESCRIPTOR, timeRange.endMs);
    }
}
