/*
 * Reads and writes an Android Parcel in which each written field is framed by a size int and an id
 * int. On write, setOutputField closes the previous field, records where the new one starts and
 * writes a placeholder size and the id; closeField later back-fills the real size. On read,
 * readField jumps from frame to frame using the sizes until it finds the requested id. Plain
 * values go straight to or from the parcel. createSubParcel makes a nested reader over the same
 * parcel that receives this reader's method and class caches.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public final class ParcelReaderWriter extends FieldParcel {
    public final Parcel parcel;
    /**
     * startPosition and endPosition bound the region this reader scans; currentPosition is the
     * start of the next frame to examine.
     */
    public final int startPosition;
    public final int endPosition;
    public int currentPosition;
    public final String prefix;

    /**
     * Maps each written field id to the parcel offset of its size slot, so closeField can jump
     * back and fill it in.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * pendingFieldId is the field currently being written and nextFieldId is the id from the last
     * frame header read; both are -1 until set.
     */
    public int pendingFieldId = -1;
    public int nextFieldId = -1;

    public ParcelReaderWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new SimpleMap<String, Method>(),
                new SimpleMap<String, Method>(), new SimpleMap<String, Class>());
    }

    public ParcelReaderWriter(Parcel parcel, int startPosition, int endPosition, String prefix,
                               SimpleMap<String, Method> readMethods, SimpleMap<String, Method> writeMethods,
                               SimpleMap<String, Class> classMap) {
        super(readMethods, writeMethods, classMap);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.currentPosition = startPosition;
        this.prefix = prefix;
    }

    @Override
    public final boolean readBoolean() {
        // Booleans travel as ints: any non-zero value reads as true, matching the 1 or 0 that
        // writeBoolean writes.
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        int n = this.parcel.readInt();
        // A negative length is the marker writeByteArray uses for null, so it reads back as null.
        if (n < 0) {
            return null;
        }
        byte[] bytes = new byte[n];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Walks the size/id headers forward until the requested field id is reached.
    @Override
    public final boolean readField(int expectedFieldId) {
        while (this.currentPosition < this.endPosition) {
            int currentId = this.nextFieldId;
            if (currentId == expectedFieldId) {
                return true;
            }
            // Ids are compared as decimal strings; once the last header read sorts after the
            // requested id, the scan stops without moving. For example, asking for 5 while at 7
            // returns false.
            if (String.valueOf(currentId).compareTo(String.valueOf(expectedFieldId)) > 0) {
                return false;
            }
            // Seeks to the frame start, reads its size and id, and advances currentPosition by the
            // size. The size covers both header ints, so a field with a 4-byte body has size 12
            // and the jump lands on the next frame. The parcel is left just past the id, ready for
            // the field body.
            this.parcel.setDataPosition(this.currentPosition);
            int size = this.parcel.readInt();
            this.nextFieldId = this.parcel.readInt();
            this.currentPosition += size;
        }
        // Once the region is used up, the last header read still counts if its id matches.
        return this.nextFieldId == expectedFieldId;
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        // This class's class loader is used to resolve the Parcelable's class.
        return this.parcel.readParcelable(ParcelReaderWriter.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final void setOutputField(int fieldId) {
        // Closing first fixes the previous field's size before the new frame starts; the 0 written
        // next is only a placeholder.
        closeField();
        this.pendingFieldId = fieldId;
        this.offsets.put(fieldId, this.parcel.dataPosition());
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public final void writeBoolean(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] value) {
        if (value != null) {
            this.parcel.writeInt(value.length);
            this.parcel.writeByteArray(value);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String value) {
        this.parcel.writeString(value);
    }

    // Back-fills the size slot of the field that is currently open.
    public final void closeField() {
        int fieldId = this.pendingFieldId;
        // Nothing is done before the first setOutputField, while pendingFieldId is still -1.
        if (fieldId >= 0) {
            int offset = this.offsets.get(fieldId);
            int endPos = this.parcel.dataPosition();
            // Writes the byte count from the size slot to the current end, for example 12 for a
            // field holding one int, then returns to the end so writing can go on.
            this.parcel.setDataPosition(offset);
            this.parcel.writeInt(endPos - offset);
            this.parcel.setDataPosition(endPos);
        }
    }

    @Override
    public final ParcelReaderWriter createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.currentPosition;
        // If no frame has been scanned yet, the child may read up to this reader's end. Otherwise
        // it is bounded by currentPosition, the start of the next frame, so it stays inside the
        // current field.
        int end = i == this.startPosition ? this.endPosition : i;
        StringBuilder sb = new StringBuilder();
        sb.append(this.prefix);
        // The prefix grows by two spaces for each level of nesting.
        sb.append("  ");
        String prefix = sb.toString();
        SimpleMap<String, Method> writeMethods = this.writeMethodCache;
        SimpleMap<String, Class> classMap = this.classCache;
        // The child starts at the parcel's current position and receives the same cache objects
        // this reader holds.
        ParcelReaderWriter copy = new ParcelReaderWriter(parcel, dataPosition, end, prefix, readMethodCache, writeMethods, classMap);
        return copy;
    }
}
