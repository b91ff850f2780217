/*
 * Holds an ordered handler array plus a 16-slot cache array. without(n) builds a new chain lacking
 * the handler at index n and leaves this chain and its array unchanged.
 */
package unnamed;

public final class HandlerChain {
   public final ClassTypeProvider[] handlers;
   public CacheEntry[] cache;

   public HandlerChain(ClassTypeProvider[] handlers) {
      this.handlers = handlers;
      cache = new CacheEntry[16];
   }
   
   public final HandlerChain without(int n) {
      ClassTypeProvider[] old = handlers;
      int count = old.length;

      // Only the upper bound is checked; a negative n skips no element and fails below with an
      // array exception.
      if (n >= count)
         throw new IndexOutOfBoundsException();
      ClassTypeProvider[] next = new ClassTypeProvider[count - 1];
      int i = 0;
      for (int j = 0; j < count; j++) {
         // For handlers [A, B, C] and n = 1, next becomes [A, C].
         if (j != n)
            next[i++] = old[j];
      }
      // The new chain starts with its own empty cache.
      return new HandlerChain(next);
   }

   /**
    * Immutable pair of a class and a handler; the element type of cache.
    */
   public static final class CacheEntry {
      public final Class<?> type;
      public final ClassTypeProvider handler;

      public CacheEntry(Class<?> type, ClassTypeProvider handler) {
         this.type = type;
         this.handler = handler;
      }
   }
}
