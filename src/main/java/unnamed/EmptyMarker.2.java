package unnamed;

/**
 * Holds no state or behaviour. Only its type and identity carry meaning.
 */
public final class EmptyMarker {
}
