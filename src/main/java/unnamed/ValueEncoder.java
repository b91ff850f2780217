/*
 * Contract for encoding a value into a context object, which may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueEncoder<TValue, TContext> {
	void encode(TValue tvalue, TContext tcontext) throws IOException;
}
