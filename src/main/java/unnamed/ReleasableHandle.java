/*
 * Handle tracked by an owner: release nulls active under the handle's own lock, then removes the
 * handle from the owner's activeHandles under that collection's lock, never holding both locks at
 * once.
 */
package unnamed;

public abstract class ReleasableHandle {
   public Boolean active;
   public final HandleOwner owner;
   public boolean released;

   public ReleasableHandle(HandleOwner owner) {
      this.owner = owner;
      this.active = true;
      this.released = false;
   }

   public final void release() {
      synchronized (this) {
         this.active = null;
      }
      synchronized (owner.activeHandles) {
         owner.activeHandles.remove(this);
      }
   }

   public abstract void onRelease();
}
