/*
 * Editable factory that wraps the source in a ClassAwareEditable when the shared static
 * editableClass is set, and otherwise uses the platform's default Editable.
 */
package unnamed;

import android.text.Editable;

public final class ClassOverrideEditableFactory extends Editable.Factory {
    public static volatile ClassOverrideEditableFactory instance;
    public static Class<?> editableClass;
    public static final Object lock = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        // Reading the static once keeps the null check and the use on the same value.
        Class<?> klass = editableClass;
        if (klass != null) {
            return new ClassAwareEditable(klass, source);
        }
        return super.newEditable(source);
    }
}
