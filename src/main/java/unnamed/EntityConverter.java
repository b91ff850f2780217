/*
 * Converts values into SortableItem trees from two kinds of input. One walks a measurement value
 * recursively, choosing the item type by B(). The other turns plain Java strings, numbers,
 * booleans, maps and lists into the matching item types. Both recurse into nested children and
 * throw IllegalArgumentException for unhandled kinds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EntityConverter {
    public static SortableItem toEntity(com.google.android.gms.internal.measurement.b0 value) {
        // Null maps to UNDEFINED here, while fromObject maps null to NULL.
        if (value == null) return SortableItem.UNDEFINED;

        // The switch uses B() minus one, so B() values 2 to 5 reach the four cases and any other
        // value reaches the exception. When A(), z() or y() is false, strings become EMPTY, while
        // numbers and booleans become items holding null.
        switch (value.B() - 1) {
            case 1:
                return value.A()
                        ? new StringValue(value.v())
                        : SortableItem.EMPTY;

            case 2:
                return value.z()
                        ? new NumberValue(value.t())
                        : new NumberValue(null);

            case 3:
                return value.y()
                        ? new BooleanValue(value.x())
                        : new BooleanValue(null);

            // Children are converted in list order by this same method, so nesting of any depth is
            // handled; the result is named after u().
            case 4:
                List<com.google.android.gms.internal.measurement.b0> fields = value.w();
                ArrayList<SortableItem> childValues = new ArrayList<>();

                for (com.google.android.gms.internal.measurement.b0 f : fields) {
                    childValues.add(toEntity(f));
                }
                String name = value.u();
                return new NamedListValue(name, childValues);
        }

        throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
    }

    /**
     * Long and Integer are widened to double, so a Long 3 becomes a NumberValue of 3.0.
     */
    public static SortableItem fromObject(Object value) {
        if (value == null) {
            return SortableItem.NULL;
        } else if (value instanceof String) {
            return new StringValue((String) value);
        } else if (value instanceof Double) {
            return new NumberValue((Double) value);
        } else if (value instanceof Long) {
            return new NumberValue(((Long) value).doubleValue());
        } else if (value instanceof Integer) {
            return new NumberValue(((Integer) value).doubleValue());
        } else if (value instanceof Boolean) {
            return new BooleanValue((Boolean) value);
        } else if (value instanceof Map) {
            Map map = (Map) value;
            MapValue mapValue = new MapValue();
            // Each value is converted before its key is checked, so an entry with a null key is
            // converted and then dropped. Non-string keys are stored under their toString text.
            for (Object key : map.keySet()) {
                SortableItem childItem = fromObject(map.get(key));
                if (key != null) {
                    String strKey = (key instanceof String) ? (String) key : key.toString();
                    mapValue.q(strKey, childItem);
                }
            }
            return mapValue;
        } else if (value instanceof List) {
            List list = (List) value;
            ListValue listValue = new ListValue();
            for (Object listItem : list) {
                SortableItem childItem = fromObject(listItem);
                // Children follow the source list's order, and each is placed at the index
                // listValue.v() returns on that pass.
                listValue.D(listValue.v(), childItem);
            }
            return listValue;
        }
        // Any other type, such as Float or a Set, is rejected.
        throw new IllegalArgumentException("Invalid value type");
    }
}
