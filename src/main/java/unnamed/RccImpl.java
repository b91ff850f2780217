/*
 * Stores the given IUserActionCallbacks, then builds an RccCallbackBinder around this instance, so
 * source is already set when the binder receives it.
 */
package unnamed;

public final class RccImpl {
    public final CastLogger tag = new CastLogger("C2N_RCC_IMPL", null);
    public final IUserActionCallbacks source;
    public final RccCallbackBinder helper;

    public RccImpl(IUserActionCallbacks iUserActionCallbacks) {
        this.source = iUserActionCallbacks;
        this.helper = new RccCallbackBinder(this);
    }
}
