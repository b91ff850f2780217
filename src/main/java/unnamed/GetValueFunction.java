/*
 * Script function named getValue that takes a key and a default, evaluates both, and looks the key
 * up in the VariableStore map selected by the source's holder name, returning the stored string or
 * else the evaluated default.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class GetValueFunction extends NativeObject {
    public final BitmapLoadCallback source;

    public GetValueFunction(BitmapLoadCallback bitmapLoadCallback) {
        super("getValue");
        this.source = bitmapLoadCallback;
    }

    @Override // unnamed.NativeObject
    public final ScriptValue evaluate(ScriptScope scriptScope, List list) {
        // Exactly two arguments are required, and both are evaluated before the lookup, so
        // evaluating the default happens even when the key is found.
        ArgumentChecker.checkArgumentCount("getValue", 2, list);
        ScriptValue keyValue = scriptScope.evaluator.evaluate(scriptScope, (ScriptValue) list.get(0));
        ScriptValue defaultValue = scriptScope.evaluator.evaluate(scriptScope, (ScriptValue) list.get(1));
        String stringValue = keyValue.toStringValue();
        BitmapLoadCallback bitmapLoadCallback = this.source;
        Map map = (Map) ((VariableStore) bitmapLoadCallback.view).valuesByName.get((String) bitmapLoadCallback.holder);
        // A missing map, a missing key or a key mapped to null all fall through to the default
        // value.
        String value = (map == null || !map.containsKey(stringValue)) ? null : (String) map.get(stringValue);
        return value != null ? new StringValue(value) : defaultValue;
    }
}
