package unnamed;

/**
 * Provides a number associated with an object.
 */
public interface NumberHolder {
    /**
     * Returns the number associated with the object.
     */
    int getNumber();
}
