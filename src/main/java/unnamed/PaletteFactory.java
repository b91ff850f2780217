/*
 * Produces a value on each invoke, chosen by variant: variant 0 gives Unit, and any other value
 * builds a new PaletteColors from ColorDefaults constants.
 */
package unnamed;

public final class PaletteFactory implements ComposeNodeFactory {
    public final int variant;

    public PaletteFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                // The 48 arguments are positional, so their order must match the PaletteColors
                // constructor; reordering them would silently swap colors.
                return new PaletteColors(ColorDefaults.z, ColorDefaults.j, ColorDefaults.A, ColorDefaults.k, ColorDefaults.e, ColorDefaults.E, ColorDefaults.n, ColorDefaults.F, ColorDefaults.o, ColorDefaults.R, ColorDefaults.t, ColorDefaults.S, ColorDefaults.u, ColorDefaults.a, ColorDefaults.g, ColorDefaults.I, ColorDefaults.r, ColorDefaults.Q, ColorDefaults.s, ColorDefaults.z, ColorDefaults.f, ColorDefaults.d, ColorDefaults.b, ColorDefaults.h, ColorDefaults.c, ColorDefaults.i, ColorDefaults.x, ColorDefaults.y, ColorDefaults.D, ColorDefaults.J, ColorDefaults.P, ColorDefaults.K, ColorDefaults.L, ColorDefaults.M, ColorDefaults.N, ColorDefaults.O, ColorDefaults.B, ColorDefaults.C, ColorDefaults.l, ColorDefaults.m, ColorDefaults.G, ColorDefaults.H, ColorDefaults.p, ColorDefaults.q, ColorDefaults.T, ColorDefaults.U, ColorDefaults.v, ColorDefaults.w);
        }
    }
}
