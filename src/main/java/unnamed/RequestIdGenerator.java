/*
 * Holds a config store, a session callback and an atomic request id counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class RequestIdGenerator {
   public final CastMediaSource configStore;
   public final AtomicLong nextId;
   public SessionCallback sessionManager;

   public RequestIdGenerator(CastMediaSource configStore) {
      this.configStore = configStore;
      // The seed is the low 16 random bits times 10000, so it ranges from 0 to 655,350,000 in
      // steps of 10000.
      this.nextId = new AtomicLong((RandomSource.random.nextLong() & 0xffffL) * 10000L);
   }
}
