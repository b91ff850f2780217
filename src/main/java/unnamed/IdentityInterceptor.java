/*
 * Passes every payload through unchanged, returning the same reference it was given.
 */
package unnamed;

public final class IdentityInterceptor implements PayloadInterceptor {
    @Override
    public final Payload intercept(Payload payload) {
        return payload;
    }
}
