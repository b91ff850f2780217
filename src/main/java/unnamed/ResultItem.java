/*
 * Subclasses supply the id and result-type strings that search and favourites use for each result.
 */
package unnamed;

/**
 * Base of the older API's result models (movies, TV shows, users, genres, plain results): each
 * names its id and the result type used by search and favourites.
 */
public abstract class ResultItem {
    public abstract String getId();

    public abstract String getResultType();
}
