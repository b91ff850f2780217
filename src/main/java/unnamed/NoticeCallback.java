/*
 * NoticeManager calls onRemoved once per notice, including notices dropped without being shown.
 */
package unnamed;

/** Told when a notice has left the screen. */
public interface NoticeCallback {
    void onRemoved();
}
