package unnamed;

import io.reactivex.functions.Consumer;

/** The older screens' Rx callback of an untyped value (a result or an error). */
public interface ValueConsumer extends Consumer<Object> {
}
