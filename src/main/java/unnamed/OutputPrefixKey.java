/*
 * A key parameter type with nested named output prefix types. Each prefix type is identified by
 * its name string.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

public final class OutputPrefixKey extends KeyParameterBase {

    @Immutable
    public static final class OutputPrefixType {
        /**
         * These three constants are distinct instances, and toString returns the name each one was
         * built with.
         */
        public static final OutputPrefixType CRUNCHY = new OutputPrefixType("CRUNCHY");
        public static final OutputPrefixType NO_PREFIX = new OutputPrefixType("NO_PREFIX");
        public static final OutputPrefixType TINK = new OutputPrefixType("TINK");
        public final String name;

        public OutputPrefixType(String str) {
            this.name = str;
        }

        @Override
        public final String toString() {
            return this.name;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // An object that is not an OutputPrefixKey compares unequal. For an OutputPrefixKey, throw
        // null raises NullPointerException, and so do hashCode and toString.
        if (obj instanceof OutputPrefixKey) {
            OutputPrefixKey outputPrefixKey = (OutputPrefixKey) obj;
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
