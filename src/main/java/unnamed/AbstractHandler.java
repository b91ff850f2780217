/*
 * Subclasses decide with accepts whether a Filterable applies, and convert turns a Source2 into a
 * result.
 */
package unnamed;

public abstract class AbstractHandler {
    public AbstractHandler() {
    }

    public abstract boolean accepts(Filterable obj);

    public abstract Object convert(Source2 source);

    public AbstractHandler(int i) {
    }
}
