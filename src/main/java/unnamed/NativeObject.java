/*
 * Base for script objects implemented in Java. Each has a class name, a string-keyed member map,
 * and a call method that subclasses supply. Equality and hashing use only the class name, so
 * instances of different subclasses with the same name compare equal. Conversions are fixed:
 * truthy as a boolean, NaN as a number, and the class name as a string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class NativeObject
implements ScriptValue,
UndefinedValue {
    public final String className;
    /**
     * Never stores null, because setMember removes the key instead.
     */
    public final HashMap<String, ScriptValue> members = new HashMap<>();

    public NativeObject(String className) {
        this.className = className;
    }

    public abstract ScriptValue call(ScriptScope scope, List args);

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NativeObject)) {
            return false;
        }
        NativeObject other = (NativeObject) object;
        String name = this.className;
        // A null class name makes the object unequal to everything except itself, even another
        // null-named object.
        if (name != null) {
            return name.equals(other.className);
        }
        return false;
    }

    @Override
    public final Boolean getBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Double getNumber() {
        return Double.NaN;
    }

    @Override
    public ScriptValue getPrimitive() {
        return this;
    }

    @Override
    public final String getString() {
        return this.className;
    }

    @Override
    public final int hashCode() {
        String name = this.className;
        // Matches equals: equal names give equal hashes, and a null name hashes to 0.
        if (name != null) {
            return name.hashCode();
        }
        return 0;
    }

    @Override
    public final boolean hasMember(String name) {
        return this.members.containsKey(name);
    }

    @Override
    public final Iterator iterator() {
        // Yields member keys in HashMap order, which is unspecified.
        return new MemberIterator(this.members.keySet().iterator());
    }

    @Override
    public final ScriptValue invokeFunction(String name, ScriptScope scope, ArrayList args) {
        // toString is answered with the class name even when a member named toString exists. Every
        // other name goes through ScriptUtils.callMember.
        if ("toString".equals(name)) {
            return new StringValue(this.className);
        }
        return ScriptUtils.callMember(this, new StringValue(name), scope, args);
    }

    @Override
    public final void setMember(String name, ScriptValue value) {
        if (value == null) {
            this.members.remove(name);
        } else {
            this.members.put(name, value);
        }
    }

    @Override
    public final ScriptValue getMember(String name) {
        HashMap<String, ScriptValue> members = this.members;
        // Missing names yield UNDEFINED rather than null, so callers can tell "absent" apart using
        // the script's own value.
        if (members.containsKey(name)) {
            return members.get(name);
        }
        return ScriptValue.UNDEFINED;
    }
}
