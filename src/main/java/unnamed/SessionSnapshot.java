/*
 * Keeps a session's index with its creation time in epoch milliseconds; lastAccessedAt starts at
 * 0.
 */
package unnamed;

public final class SessionSnapshot {

    public final int index;
    public final long createdAt;
    public long lastAccessedAt;

    public SessionSnapshot(SessionEntry session) {
        this.index = session.index;
        this.createdAt = System.currentTimeMillis();
    }
}
