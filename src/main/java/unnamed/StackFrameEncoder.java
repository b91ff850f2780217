/*
 * Encoder that writes one crash-report stack frame to a field writer as five named fields, in this
 * order: pc, symbol, file, offset and importance. It is shared through the static INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class StackFrameEncoder implements ValueEncoder {
    public static final StackFrameEncoder INSTANCE = new StackFrameEncoder();

    /**
     * The keys are created once and reused for every frame encoded.
     */
    public static final FieldKey pcKey = FieldKey.of("pc");
    public static final FieldKey symbolKey = FieldKey.of("symbol");
    public static final FieldKey fileKey = FieldKey.of("file");
    public static final FieldKey offsetKey = FieldKey.of("offset");
    public static final FieldKey importanceKey = FieldKey.of("importance");

    @Override
    public final void encode(Object obj, Object fieldWriter) throws IOException {
        CrashReport.Session.Event.App.Execution.ThreadInfo.Frame frame = (CrashReport.Session.Event.App.Execution.ThreadInfo.Frame) obj;
        FieldWriter writer = (FieldWriter) fieldWriter;
        // pc and offset are written as longs, importance as an int, and symbol and file as
        // objects, each under its matching key.
        long pc = frame.getPc();
        writer.writeLong(pcKey, pc);
        writer.writeObject(symbolKey, frame.getSymbol());
        writer.writeObject(fileKey, frame.getFile());
        writer.writeLong(offsetKey, frame.getOffset());
        writer.writeInt(importanceKey, frame.getImportance());
    }
}
