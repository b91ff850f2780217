/*
 * Script function object whose invoke ignores the scope and arguments and returns itself.
 */
package unnamed;

import java.util.List;

public final class IdentityFunction extends NativeObject {
    @Override
    public final ScriptValue invoke(ScriptScope scriptScope, List list) {
        return this;
    }

    public IdentityFunction(String str) {
        super(str);
    }
}
