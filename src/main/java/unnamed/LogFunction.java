/*
 * Script-callable native function named log that evaluates its arguments to strings and sends them
 * to the environment's output. The level comes from the call, while the prefix and stack-trace
 * options are fixed at construction. With one argument that value is logged at level 3. With two
 * or more, the first picks the level, the second is the message, and arguments at indices 2 to 4
 * go as extra strings. Every call returns UNDEFINED.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends NativeObject {
    public final LogEnvironment logger;
    public final boolean addPrefix;
    public final boolean addStackTrace;

    public LogFunction(LogEnvironment logger, boolean addPrefix, boolean addStackTrace) {
        super("log");
        this.logger = logger;
        this.addPrefix = addPrefix;
        this.addStackTrace = addStackTrace;
    }

    @Override
    public final ScriptValue call(ScriptScope scope, List list) {
        // A call with no arguments is rejected here before anything is evaluated.
        ArgumentChecker.checkMinArgs("log", 1, list);
        int size = list.size();
        SortablePlaceholder undefined = ScriptValue.UNDEFINED;
        if (size == 1) {
            String message = scope.evaluator.evaluate(scope, (ScriptValue) list.get(0)).asString();
            this.logger.output.invokeWithArgs(3, message, Collections.emptyList(), this.addPrefix, this.addStackTrace);
            return undefined;
        }
        // The level argument is evaluated as a number and converted to int before mapping.
        int levelArg = ArgumentChecker.toInt(scope.evaluator.evaluate(scope, (ScriptValue) list.get(0)).asNumber());
        // Maps the script's level argument to the output's level; unknown values use 3
        int level;
        switch (levelArg) {
            case 2:
                level = 4;
                break;
            // For example log(3, "x") goes out at level 1, while log(4, "x") falls to the default
            // 3.
            case 3:
                level = 1;
                break;
            case 5:
                level = 5;
                break;
            case 6:
                level = 2;
                break;
            default:
                level = 3;
                break;
        }
        Evaluator evaluator = scope.evaluator;
        String message = evaluator.evaluate(scope, (ScriptValue) list.get(1)).asString();
        if (list.size() == 2) {
            // With exactly two arguments the extra list is empty.
            List emptyList = Collections.emptyList();
            this.logger.output.invokeWithArgs(level, message, emptyList, this.addPrefix, this.addStackTrace);
            return undefined;
        }
        ArrayList arrayList = new ArrayList<>();
        // Only indices 2, 3 and 4 are kept, so at most three extra strings are passed and later
        // arguments are never evaluated.
        for (int i = 2; i < Math.min(list.size(), 5); i++) {
            arrayList.add(evaluator.evaluate(scope, (ScriptValue) list.get(i)).asString());
        }
        this.logger.output.invokeWithArgs(level, message, arrayList, this.addPrefix, this.addStackTrace);
        return undefined;
    }
}
