/*
 * Draws one horizontal edge as a path with a rounded notch around a circular button. The path runs
 * as a line to the notch start, then a small margin arc, then the cradle arc or two corner arcs,
 * then a mirrored margin arc and a line to the end. The public fields size and place the notch. A
 * zero button size, or an offset at least as large as the notch radius, gives a plain straight
 * edge.
 */
package unnamed;

public final class CutoutShape extends EdgeTreatmentBase implements Cloneable {
    public float cradleRadius;
    public float cradleVerticalOffset;
    public float fabMargin;
    public float fabSize;
    public float horizontalOffset;
    public float roundedCornerRadius;

    @Override
    public final void getEdgePath(float f, float f2, float f6, EdgePath cn5Var) {
        float f7 = 0.0f;
        float f8 = this.fabSize;
        if (f8 == 0.0f) {
            cn5Var.lineTo(f, 0.0f);
            return;
        }
        // The notch radius is half the button size plus cradleRadius, so size 56 and cradleRadius
        // 4 give 32.
        float f9 = ((this.cradleRadius * 2.0f) + f8) / 2.0f;
        float f10 = this.fabMargin * f6;
        float f11 = f2 + this.horizontalOffset;
        float verticalOffset = InterpolationMath.blend(1.0f, f6, f9, this.cradleVerticalOffset * f6);
        // For a non-negative offset this also keeps f10 + f7 below f9 + f10, so the square root
        // below never gets a negative argument.
        if ((verticalOffset / f9) >= 1.0f) {
            cn5Var.lineTo(f, 0.0f);
            return;
        }
        float f12 = this.roundedCornerRadius;
        float f13 = f12 * f6;
        // The cradle follows the round outline when no corner size is set or it matches the cradle diameter
        boolean z = f12 == -1.0f || Math.abs((f12 * 2.0f) - f8) < 0.1f;
        float f14 = 1.75f;
        if (z) {
            f14 = 0.0f;
            f7 = verticalOffset;
        }
        float f15 = f9 + f10;
        float f16 = f15 * f15;
        float f17 = f10 + f7;
        // This is the horizontal reach of the margin circle. With f9 32, f10 8 and f7 0 it is
        // sqrt(1600 - 64) ≈ 39.2, giving fDegrees ≈ 78.5 and f20 ≈ 11.5.
        float fSqrt = (float) Math.sqrt(f16 - (f17 * f17));
        float f18 = f11 - fSqrt;
        float f19 = f11 + fSqrt;
        float fDegrees = (float) Math.toDegrees(Math.atan(fSqrt / f17));
        float f20 = (90.0f - fDegrees) + f14;
        cn5Var.lineTo(f18, 0.0f);
        float f21 = f10 * 2.0f;
        cn5Var.addArc(f18 - f10, 0.0f, f18 + f10, f21, 270.0f, fDegrees);
        if (z) {
            cn5Var.addArc(f11 - f9, (-f9) - f7, f11 + f9, f9 - f7, 180.0f - f20, (f20 * 2.0f) - 180.0f);
        } else {
            float f22 = this.cradleRadius;
            float f23 = f13 * 2.0f;
            float f24 = f13 + f22;
            cn5Var.addArc(f11 - f9, -f24, (f11 - f9) + (f22 + f23), f24, 180.0f - f20, ((f20 * 2.0f) - 180.0f) / 2.0f);
            float f25 = this.cradleRadius;
            cn5Var.lineTo((f11 + f9) - (f25 / 2.0f + f13), f25 + f13);
            float f26 = this.cradleRadius;
            cn5Var.addArc((f11 + f9) - (f23 + f26), -(f13 + f26), f11 + f9, f26 + f13, 90.0f, f20 - 90.0f);
        }
        cn5Var.addArc(f19 - f10, 0.0f, f19 + f10, f21, 270.0f - fDegrees, fDegrees);
        cn5Var.lineTo(f, 0.0f);
    }

    public final void setCradleVerticalOffset(float f) {
        // Zero is accepted; only negative values throw.
        if (f < 0.0f) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = f;
    }
}
