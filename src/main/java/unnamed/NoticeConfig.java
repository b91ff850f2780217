/*
 * Callers set the builder's public fields, and build copies them into final fields, so later
 * changes to the builder leave a built config unchanged. The animations are animation resource
 * ids.
 */
package unnamed;

/** How long a notice stays on screen (ms) and the animations that bring it in and take it out (0: none). */
public final class NoticeConfig {
    public final int duration;
    public final int inAnimation;
    public final int outAnimation;

    private NoticeConfig(Builder builder) {
        this.duration = builder.duration;
        this.inAnimation = builder.inAnimation;
        this.outAnimation = builder.outAnimation;
    }

    public static final class Builder {
        public int duration = 3000;
        public int inAnimation;
        public int outAnimation;

        public NoticeConfig build() {
            return new NoticeConfig(this);
        }
    }
}
