package unnamed;

/**
 * Declares one boolean query, isReady, for implementers to answer.
 */
public interface ReadyCheck {
    public boolean isReady();
}
