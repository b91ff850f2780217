/*
 * Runs a named script command by calling the NativeObject bound to that name in the given scope.
 */
package unnamed;

import java.util.ArrayList;

public final class FunctionCallExecutor extends FunctionBase {
    @Override
    public final ScriptValue executeCommand(String command, ScriptScope scriptScope, ArrayList arrayList) {
        ScriptValue value;
        // A null, empty or unbound name reports command not found; a bound value that is not a
        // NativeObject reports not defined.
        if (command != null && !command.isEmpty() && scriptScope.contains(command)) {
            value = scriptScope.lookup(command);
            if (value instanceof NativeObject) {
                return ((NativeObject) value).call(scriptScope, arrayList);
            } else {
                throw new IllegalArgumentException("Function " + command + " is not defined");
            }
        } else {
            throw new IllegalArgumentException("Command not found: " + command);
        }
    }
}
