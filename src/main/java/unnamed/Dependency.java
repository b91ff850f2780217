/*
 * Value describing one dependency on an interface type. It records whether the dependency is
 * required, optional or a set, and whether it is injected directly, as a provider or deferred.
 * Equality and hash use all three fields, and the class is compared by identity.
 */
package unnamed;

public final class Dependency {
    public final Class<?> interfaceType;
    public final int requirement;
    public final int injection;

    public Dependency(int requirement, int injection, Class<?> cls) {
        this.interfaceType = cls;
        this.requirement = requirement;
        this.injection = injection;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = false;
        if (!(other instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) other;
        if (this.interfaceType == dependency.interfaceType && this.requirement == dependency.requirement && this.injection == dependency.injection) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Combines the class hash, requirement and injection in that order, so swapping
        // requirement and injection values changes the hash.
        return ((((this.interfaceType.hashCode() ^ 1000003) * 1000003) ^ this.requirement) * 1000003) ^ this.injection;
    }

    @Override
    public final String toString() {
        Class<?> cls = this.interfaceType;
        int i = this.requirement;
        // requirement 1 maps to required and 0 to optional. Any other value maps to set, so this
        // part never fails.
        String str = i == 1 ? "required" : i == 0 ? "optional" : "set";
        int i2 = this.injection;
        String str2;
        if (i2 == 0) {
            str2 = "direct";
        } else if (i2 == 1) {
            str2 = "provider";
        } else if (i2 == 2) {
            str2 = "deferred";
        } else {
            // An injection other than 0, 1 or 2 throws AssertionError, so toString fails for such
            // a value.
            throw new AssertionError(IntMessage.concat(i2, "Unsupported injection: "));
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Dependency{anInterface=");
        sb.append(cls);
        sb.append(", type=");
        sb.append(str);
        sb.append(", injection=");
        return StringBuilderTail.appendAndFinish(sb, str2, "}");
    }
}
