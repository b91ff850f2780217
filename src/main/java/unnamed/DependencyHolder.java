/*
 * Holds one CastMediaSource reference, fixed at construction, for later use.
 */
package unnamed;

public final class DependencyHolder {
   public final CastMediaSource store;

   public DependencyHolder(CastMediaSource store) {
      this.store = store;
   }
}
