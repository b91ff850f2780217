/*
 * Entry-set view backed by an EntryMap: size, clear and iteration go straight to the map, so
 * changes made through either side show in both. An entry counts as a member when map.get of its
 * key matches its value, and add and remove act only after checking that membership.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends AbstractSet {
   public final EntryMap map;

   public MapEntrySet(final EntryMap map) {
      super();
      this.map = map;
   }

   @Override
   public final boolean add(final Object p0) {
      final Map.Entry<Comparable, Object> entry = (Map.Entry<Comparable, Object>)p0;
      // A pair that is not already contained goes to map.d even when the key is present with
      // another value.
      if (!this.contains(entry)) {
         final Comparable comparable = entry.getKey();
         final Object value = entry.getValue();
         map.d(comparable, value);
         return true;
      }
      return false;
   }

   @Override
   public final void clear() {
      map.clear();
   }

   @Override
   public final boolean contains(final Object p0) {
      final Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>)p0;
      final Object key = entry.getKey();
      final Object value = map.get(key);
      final Object value2 = entry.getValue();
      boolean b = true;
      // The identity test covers two nulls first: if map.get returns null for the key, an entry
      // with a null value counts as contained.
      if (value == value2) {
         return true;
      }
      if (value != null) {
         b = value.equals(value2);
      }
      else {
         b = false;
      }
      return b;
   }

   @Override
   public final Iterator iterator() {
      return new EntryIterator(map);
   }

   @Override
   public final boolean remove(final Object o) {
      final Map.Entry<Comparable, Object> entry = (Map.Entry<Comparable, Object>)o;
      // Only an exact key-value match removes anything; an entry with the right key but another
      // value leaves the map unchanged and returns false.
      if (this.contains(entry)) {
         map.remove(entry.getKey());
         return true;
      }
      return false;
   }

   @Override
   public final int size() {
      return map.size();
   }
}
