package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class SortKeyComparator implements Comparator {
    public final NativeObject evaluator;
    public final ScriptScope evaluationContext;

    public SortKeyComparator(NativeObject functionHolder, ScriptScope context) {
        this.evaluator = functionHolder;
        this.evaluationContext = context;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        ScriptValue valueA = (ScriptValue) a;
        ScriptValue valueB = (ScriptValue) b;
        // Two placeholders compare equal, a placeholder against a value falls through to return 1,
        // and a value against a placeholder returns -1.
        if (valueA instanceof SortablePlaceholder) {
            if (valueB instanceof SortablePlaceholder) {
                return 0;
            }
        } else if (valueB instanceof SortablePlaceholder) {
            return -1;
        } else {
            if (this.evaluator == null) {
                return valueA.toStringValue().compareTo(valueB.toStringValue());
            }
            List<ScriptValue> args = Arrays.asList(valueA, valueB);
            // The script function receives both values and its numeric result is converted to an
            // int by ArgumentChecker.toInteger.
            return (int) ArgumentChecker.toInteger(this.evaluator.call(this.evaluationContext, args).toNumber());
        }
        return 1;
    }
}
