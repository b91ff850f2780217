/*
 * Exposes a metadata source to scripts as a native function named internal.appMetadata, whose Java
 * result is converted into a script value.
 */
package unnamed;

import java.util.List;

public final class AppMetadataFunction extends NativeObject {
    public final AppMetadataSource callable;

    public AppMetadataFunction(AppMetadataSource source) {
        super("internal.appMetadata");
        this.callable = source;
    }

    @Override // unnamed.NativeObject
    public final ScriptValue execute(ScriptScope scriptScope, List list) {
        try {
            return ScriptValueConverter.wrap(this.callable.call());
        } catch (Exception e) {
            return ScriptValue.UNDEFINED;
        }
    }
}
