/*
 * Sets up a script runtime. The constructor builds a root scope over a shared evaluator, a child
 * scope and a module registry, then defines require, a platform module and a counter. execute
 * converts each program in turn and evaluates only deferred values, returning the last result, or
 * UNDEFINED when given no programs.
 */
package unnamed;

public final class ScriptEngine {
    public final ApiRegistry registry;
    public final ValueEvaluator globalScope;
    public final ScriptScope rootScope;
    public final ScriptScope globalScope2;

    public ScriptEngine() {
        ValueEvaluator out = new ValueEvaluator(4);
        this.globalScope = out;
        this.rootScope = new ScriptScope(null, out);
        this.globalScope2 = this.rootScope.createChild();
        this.registry = new ApiRegistry();
        this.rootScope.define("require", new RequireFunction(this.registry));
        PlatformModule platform = PlatformModule.INSTANCE;
        this.registry.cache.put("internal.platform", platform);
        this.rootScope.define("runtime.counter", new NumberValue(0.0d));
    }

    public final ScriptValue execute(ScriptScope scope, com.google.android.gms.internal.measurement.b0... programsOrFunctions) {
        ScriptValue value = ScriptValue.UNDEFINED;
        for (com.google.android.gms.internal.measurement.b0 program : programsOrFunctions) {
            value = EntityConverter.toEntity(program);
            ArgumentChecker.checkScope(this.rootScope);
            // Non-deferred values are returned as converted; each pass overwrites value, so only
            // the last program's result survives.
            if (value instanceof DeferredValue || value instanceof DeferredCall) {
                value = globalScope.evaluate(scope, value);
            }
        }
        return value;
    }
}
