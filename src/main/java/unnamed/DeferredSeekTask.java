/*
 * Seeks an animated drawable to a fractional progress, deferring the seek until its composition
 * exists.
 */
package unnamed;

public final class DeferredSeekTask implements AnimatedDrawable.PendingTask {

    public final float progress;
    public final AnimatedDrawable owner;

    public DeferredSeekTask(AnimatedDrawable owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        AnimatedDrawable drawable = owner;
        Composition composition = drawable.composition;
        float progress = this.progress;
        // Without a composition there are no frame bounds, so a fresh task is queued on the
        // drawable to retry later.
        if (composition == null) {
            drawable.pendingTasks.add(new DeferredSeekTask(drawable, progress));
        } else {
            // Progress is interpolated between the composition's start and end frames, then
            // truncated to an int frame.
            drawable.setFrame((int) MathUtils.lerp(composition.startFrame, composition.endFrame, progress));
        }
    }
}
