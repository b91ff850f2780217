/*
 * Holds a widget reference, four integer edges and a map of constraint entries keyed by id. Static
 * helpers append labelled values to a StringBuilder as "name: value," lines. The copy constructor
 * copies the edges and the widget, then rebuilds the map with new ConstraintEntry objects. Later
 * edits to one state's entries therefore do not show up in the other state, though anchor values
 * are shared.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.HashMap;

public final class ConstraintState {
    public int bottom = 0;
    public final HashMap<String, ConstraintEntry> constraints = new HashMap<>();
    public int left = 0;
    public int right = 0;
    public int top = 0;
    public ConstraintWidget widget = null;

    public static void appendFloat(StringBuilder sb, String str, float f) {
        // NaN marks an unset float, so it produces no line at all rather than "name: NaN,".
        if (Float.isNaN(f)) {
            return;
        }
        sb.append(str);
        sb.append(": ");
        sb.append(f);
        sb.append(",\n");
    }

    public static void appendInt(int i, String str, StringBuilder sb) {
        StringBuilderHelper.append(sb, str, ": ", i, ",\n");
    }

    public final void copyConstraints(ConstraintState constraintState) {
        // Throws NullPointerException on a null source before the existing map is touched.
        constraintState.getClass();
        HashMap<String, ConstraintEntry> hashMap = this.constraints;
        // Clearing first means entries this state had that the source lacks are dropped, not
        // merged.
        hashMap.clear();
        for (ConstraintEntry entry : constraintState.constraints.values()) {
            String str = entry.id;
            ConstraintEntry constraintEntry = new ConstraintEntry();
            constraintEntry.margin = Integer.MIN_VALUE;
            constraintEntry.bias = Float.NaN;
            constraintEntry.id = str;
            constraintEntry.anchor = entry.anchor;
            constraintEntry.margin = entry.margin;
            constraintEntry.bias = entry.bias;
            hashMap.put(str, constraintEntry);
        }
    }

    public ConstraintState() {
    }

    public ConstraintState(ConstraintWidget constraintWidget) {
        this.widget = constraintWidget;
    }

    public ConstraintState(ConstraintState constraintState) {
        this.widget = constraintState.widget;
        this.left = constraintState.left;
        this.top = constraintState.top;
        this.right = constraintState.right;
        this.bottom = constraintState.bottom;
        copyConstraints(constraintState);
    }
}
