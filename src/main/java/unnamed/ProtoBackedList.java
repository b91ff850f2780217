/*
 * Extends List with raw element access, appends of zzje values, export to a plain list and mutable
 * copying.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzje;

import java.util.List;

public interface ProtoBackedList extends List {
   void addProto(zzje value);

   Object getRaw(int index);

   List toList();

   ProtoBackedList mutableCopy();
}
