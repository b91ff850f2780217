/*
 * Abstract Guava AbstractFuture base that adds nothing; subclasses decide how the value is set.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public abstract class ValueFuture<V> extends AbstractFuture<V> {}
