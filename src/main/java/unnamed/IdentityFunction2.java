package unnamed;

import java.util.List;

/**
 * A function object that returns itself when called.
 */
public final class IdentityFunction2 extends NativeObject {

    public IdentityFunction2(final String name) {
        super(name);
    }

    @Override
    public final ScriptValue call(final ScriptScope context, final List parameters) {
        return this;
    }
}
