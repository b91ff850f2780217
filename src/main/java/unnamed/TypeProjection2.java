/*
 * Gives projections value equality, hashing and text based on their star flag, variance and type,
 * and accepts any ProjectedType as a possible equal.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class TypeProjection2 implements ProjectedType {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ProjectedType)) return false;

        ProjectedType that = (ProjectedType) obj;
        if (this.isStar() != that.isStar()) return false;
        if (this.getVariance() != that.getVariance()) return false;
        if (!this.getType().equals(that.getType())) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.getVariance().hashCode();
        // The placeholder check comes before the star check, so a placeholder type hashes to the
        // variance hash times 31 plus 19 whether or not it is a star.
        if (KotlinTypeChecks.isPlaceholderType(this.getType())) return result * 31 + 19;
        return result * 31 + (this.isStar() ? 17 : this.getType().hashCode());
    }

    @Override
    public final String toString() {
        if (this.isStar()) return "*";
        if (this.getVariance() == Variance.INVARIANT) return this.getType().toString();
        return this.getVariance() + " " + this.getType();
    }
}
