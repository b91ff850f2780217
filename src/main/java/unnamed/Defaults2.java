package unnamed;

public final class Defaults2 {
    /**
     * Always 0; set in the static block.
     */
    public static final int DEFAULT_INT;

    static {
        // The holder is loaded together with this class.
        DEFAULT_INT = 0;
        // Reading the field forces the holder's class initialization.
        DefaultsHolder holder = DefaultsHolder.INSTANCE;
    }
}
