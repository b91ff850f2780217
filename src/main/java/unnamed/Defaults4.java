package unnamed;

public final class Defaults4 {
    /**
     * Always 0.
     */
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        // Reading the shared instance makes sure its class is initialised too.
        SharedDefaults instance = SharedDefaults.INSTANCE;
    }
}
