package unnamed;

@Deprecated
public final class CastRemoteDisplayConstants {
    /**
     * Logger of the remote display API.
     */
    public static final CastLogger LOGGER = new CastLogger("CastRemoteDisplayApiImpl", null);
}
