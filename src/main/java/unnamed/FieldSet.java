/*
 * Keeps field values in a FieldMap and turns single values into encoded form. computeElementSize
 * and writeElement pick a branch by the ordinal of a zzjx type, so the two switches must stay in
 * step case by case for a computed size to match what is written. hasLazyEntries decides whether
 * iteration wraps entries in LazyEntryIterator, and isImmutable makes makeImmutable do its work
 * once. DEFAULT_INSTANCE is a shared empty set that is already frozen when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.cast_tv.s;
import com.google.android.gms.internal.cast_tv.t;
import com.google.android.gms.internal.cast_tv.w;
import com.google.android.gms.internal.cast_tv.zzgk;
import com.google.android.gms.internal.cast_tv.zzjx;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class FieldSet {
  /**
   * Built by the int constructor in the static block, so it is immutable before any caller can
   * read it.
   */
  public static final FieldSet DEFAULT_INSTANCE;
  public final FieldMap fields = new FieldMap();
  /**
   * When true, iterator2 wraps the stored entries in LazyEntryIterator instead of returning them
   * as stored.
   */
  public boolean hasLazyEntries;
  public boolean isImmutable;

  public FieldSet() {}

  /**
   * Computes the number of bytes required to encode a field of the given type and value, including
   * the tag.
   */
  public static int computeElementSize(
      zzjx type, int number, Object value) {
    // Sizes number << 3; for example, field 5 gives 40, and the three low bits are left for the
    // code that writeElement passes with the number.
    int tagSize = t.w(number << 3);
    if (type == zzjx.GROUP) {
      if ((CastMessage) value instanceof LegacyGroup) {
        throw null;
      }
      // A group sits between an opening and a closing tag, so the tag is counted twice; its body
      // in case 9 has no length prefix of its own.
      tagSize *= 2;
    }
    return computeElementSizeNoTag(type, value) + tagSize;
  }

  /**
   * Computes the number of bytes required to encode a value of the given type, without the tag but
   * with the length prefix, if any.
   */
  private static int computeElementSizeNoTag(
      final zzjx type, final Object value) {
    // Branches on the ordinal rather than the constants, so reordering zzjx would change the
    // meaning of every case here and in writeElement.
    switch (type.ordinal()) {
      // The fixed-width cases cast the value and call getClass, so a null or wrong-typed value
      // fails with NullPointerException or ClassCastException before the constant size is
      // returned.
      case 0:
        ((Double) value).getClass();
        return 8;
      case 1:
        ((Float) value).getClass();
        return 4;
      case 2:
        return t.x((Long) value);
      case 3:
        return t.x((Long) value);
      case 4:
        return t.x(((Integer) value).intValue());
      case 5:
        ((Long) value).getClass();
        return 8;
      case 6:
        ((Integer) value).getClass();
        return 4;
      case 7:
        ((Boolean) value).getClass();
        return 1;
      // Accepts either a zzgk value or a String; for zzgk, the count g is added to t.w(g), which
      // is the length prefix this method's contract includes.
      case 8:
        if (value instanceof zzgk) {
          int g = ((zzgk) value).g();
          return g + t.w(g);
        } else {
          return t.v((String) value);
        }
      case 9:
        return ((CastMessage) value).getSerializedSize();
      // Unlike case 9, this case adds t.w of the size to the size, so it carries a length prefix;
      // a LazyMessageField reports its size through a() without being cast.
      case 10:
        if (value instanceof LazyMessageField) {
          int size = ((LazyMessageField) value).a();
          return size + t.w(size);
        }
        {
          int serializedSize = ((CastMessage) value).getSerializedSize();
          return serializedSize + t.w(serializedSize);
        }
      case 11:
        if (value instanceof zzgk) {
          int g = ((zzgk) value).g();
          return g + t.w(g);
        } else {
          int length = ((byte[]) value).length;
          return length + t.w(length);
        }
      case 12:
        return t.w((Integer) value);
      case 13:
        return (value instanceof EnumValue) ? t.x(((EnumValue) value).getNumber())
            : t.x(((Integer) value).intValue());
      case 14:
        ((Integer) value).getClass();
        return 4;
      case 15:
        ((Long) value).getClass();
        return 8;
      // Zigzag maps signed values to unsigned ones before sizing, so small negatives stay short:
      // -1 gives (-1) ^ (-2) = 1, and 1 gives 0 ^ 2 = 2.
      case 16:
        int n = (Integer) value;
        return t.w((n >> 31) ^ (n + n));
      case 17:
        long n2 = (Long) value;
        return t.x((n2 >> 63) ^ (n2 + n2));
    }
    throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
  }

  public static int checkDescriptor(FieldInfo descriptor, Object value) {
    descriptor.getFieldType();
    throw null;
  }

  /** Writes a single tag-value pair to the stream output. */
  public static void writeElement(
      s output, zzjx type, int number, Object value)
      throws IOException {
    // Groups are written between a start tag and an end tag.
    if (type == zzjx.GROUP) {
      CastMessage msg = (CastMessage) value;
      if (msg instanceof LegacyGroup) {
        throw null;
      }
      // Groups pass 3 with the opening tag and 4 with the closing one; the message body between
      // them has no length written, matching case 9 of the size calculation.
      output.O(number, 3);
      msg.writeTo(output);
      output.O(number, 4);
      return;
    }
    // Every other type writes one tag from the number and type.zza() before its value; the default
    // case writes only that tag.
    output.O(number, type.zza());
    switch (type.ordinal()) {
      case 0:
        output.I(Double.doubleToRawLongBits((Double) value));
        break;
      case 1:
        output.G(Float.floatToRawIntBits((Float) value));
        break;
      case 2:
        output.S((Long) value);
        break;
      case 3:
        output.S((Long) value);
        break;
      case 4:
        output.K((Integer) value);
        break;
      case 5:
        output.I((Long) value);
        break;
      case 6:
        output.G((Integer) value);
        break;
      case 7:
        output.A(((Boolean) value) ? (byte) 1 : (byte) 0);
        break;
      case 8:
        if (value instanceof zzgk) {
          output.E((zzgk) value);
        } else {
          output.N((String) value);
        }
        break;
      case 9:
        ((CastMessage) value).writeTo(output);
        break;
      case 10:
        output.L((CastMessage) value);
        break;
      case 11:
        if (value instanceof zzgk) {
          output.E((zzgk) value);
        } else {
          // The length goes to Q first and then with the array to B; it is the same length that
          // case 11 of the size calculation adds to t.w(length).
          byte[] b = (byte[]) value;
          int length = b.length;
          output.Q(length);
          output.B(length, b);
        }
        break;
      case 12:
        output.Q((Integer) value);
        break;
      case 13:
        output.K(
            (value instanceof EnumValue)
                ? ((EnumValue) value).getNumber()
                : (Integer) value);
        break;
      case 14:
        output.G((Integer) value);
        break;
      case 15:
        output.I((Long) value);
        break;
      case 16:
        int zigzag = (Integer) value;
        // Uses the same zigzag mapping as case 16 of the size calculation, so -1 is passed on as 1
        // and 1 as 2.
        zigzag = (zigzag + zigzag) ^ (zigzag >> 31);
        output.Q(zigzag);
        break;
      case 17:
        long l = (Long) value;
        l = (l + l) ^ (l >> 63);
        output.S(l);
        break;
      default:
        break;
    }
  }

  public static boolean isEntryInitialized(final Map.Entry entry) {
    ((FieldInfo) entry.getKey()).getJavaType();
    throw null;
  }

  public static final int computeEntrySize(Map.Entry entry) {
    FieldInfo key = (FieldInfo) entry.getKey();
    entry.getValue();
    key.getJavaType();
    throw null;
  }

  /**
   * An empty map yields an empty iterator without touching the entry set.
   */
  public final Iterator iterator2() {
    FieldMap fields = this.fields;
    if (fields.isEmpty()) {
      return Collections.emptyIterator();
    }
    if (hasLazyEntries) {
      LazyEntryIterator lazyIterator = new LazyEntryIterator(((MapEntrySet) fields.entrySet()).iterator());
      return lazyIterator;
    }

    return ((MapEntrySet) fields.entrySet()).iterator();
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    FieldSet copy = new FieldSet();
    ArraySortedMap fields2 = this.fields;
    if (fields2.entryCount <= 0) {
      Iterator it = fields2.overflowEntries().iterator();

      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry) it.next();
        Object key = entry.getKey();
        Object value = entry.getValue();
        ((FieldInfo) key).isRepeated();
        throw null;
      }

      copy.hasLazyEntries = hasLazyEntries;
    } else {
      SortedEntry entry = fields2.entryAt(0);
      Object key = entry.key;
      Object value = entry.value;
      ((FieldInfo) key).isRepeated();
      throw null;
    }

    return copy;
  }

  /** Makes the stored message values and the field map immutable. */
  public final void makeImmutable() {
    if (isImmutable) {
      return;
    }

    FieldMap fields = this.fields;
    // Entries live in two regions, indexed slots below entryCount and an overflow set, so both
    // loops are needed to reach every value.
    for (int i = 0, limit = fields.entryCount; i < limit; i++) {
      SortedEntry entry = fields.entryAt(i);
      final Object value = entry.value;
      if (value instanceof w) {
        w message = (w) value;
        message.getClass();
        // Each value of type w is made immutable through the schema registered for its runtime
        // class, and then d() is called on it.
        SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
        message.d();
      }
    }

    Iterator it = fields.overflowEntries().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      final Object value = entry.getValue();
      if (value instanceof w) {
        w message = (w) value;
        message.getClass();
        SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
        message.d();
      }
    }
    // The map itself is frozen only after every nested message, and the flag is set last.
    fields.makeImmutable();

    isImmutable = true;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldSet)) {
      return false;
    }

    FieldSet other = (FieldSet) o;

    // Equality and hashCode depend only on the field map, so sets with equal entries but different
    // flags compare equal.
    return fields.equals(other.fields);
  }

  public final boolean isInitialized() {
    ArraySortedMap fields = this.fields;
    if (fields.entryCount > 0) {
      SortedEntry first = fields.entryAt(0);
      isEntryInitialized(first);
      throw null;
    }
    Iterator it = fields.overflowEntries().iterator();
    // A set with no indexed entries and no overflow entries counts as initialized.
    if (!it.hasNext()) {
      return true;
    }
    isEntryInitialized((Map.Entry) it.next());
    throw null;
  }

  @Override
  public final int hashCode() {
    return fields.hashCode();
  }

  // Creates a set that is immutable from the start.
  public FieldSet(int unused) {
    makeImmutable();
    // The second call returns at once, because the first has already set isImmutable.
    makeImmutable();
  }

  static {
    DEFAULT_INSTANCE = new FieldSet(0);
  }
}
