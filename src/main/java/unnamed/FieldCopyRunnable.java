/*
 * Copies target's k into its f, using whatever value k holds when run executes rather than at
 * construction.
 */
package unnamed;

public final class FieldCopyRunnable implements Runnable {
    public final FieldHolder target;
    
    public FieldCopyRunnable(final FieldHolder target) {
        this.target = target;
    }
    
    @Override
    public final void run() {
        this.target.f = this.target.k;
    }
}
