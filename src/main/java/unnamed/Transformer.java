/*
 * Interface that maps one Transformable value to another through transform.
 */
package unnamed;

public interface Transformer {
    Transformable transform(Transformable value);
}
