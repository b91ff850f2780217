/*
 * Common interface for values in a script interpreter. It covers conversions to boolean, number,
 * primitive and string, iteration, and calling a named method with a scope and argument list.
 * Shared constants provide single instances for undefined, null, the continue, break and return
 * signals, true, false and EMPTY.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {
    public static final SortablePlaceholder UNDEFINED = new SortablePlaceholder();
    public static final NullValue NULL = new NullValue();
    public static final ControlFlowSignal CONTINUE = new ControlFlowSignal("continue");
    public static final ControlFlowSignal BREAK = new ControlFlowSignal("break");
    public static final ControlFlowSignal RETURN = new ControlFlowSignal("return");
    public static final BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
    public static final BooleanValue FALSE = new BooleanValue(Boolean.FALSE);
    public static final StringValue EMPTY = new StringValue("");

    Boolean toBoolean();

    Double toNumber();

    ScriptValue toPrimitive();

    String toStringValue();

    Iterator iterator();

    ScriptValue invokeFunction(String str, ScriptScope scriptScope, ArrayList arrayList);
}
