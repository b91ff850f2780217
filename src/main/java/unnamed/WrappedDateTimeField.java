/*
 * Decorates the wrapped field b. Only q, o, D and c remap values, and every other method forwards
 * to b unchanged, so rounding, addition and differences follow the wrapped field's own numbering.
 */
package unnamed;

import org.joda.time.DateTimeFieldType;

/**
 * Field ranging from 1 to the wrapped field's maximum plus one, where a wrapped value of zero
 * is reported as the maximum.
 */
public final class WrappedDateTimeField extends o71 {
    public WrappedDateTimeField(m61 dateTimeField, DateTimeFieldType dateTimeFieldType) {
        super(dateTimeField, dateTimeFieldType);
    }

    @Override
    public final int q() {
        return 1;
    }

    @Override
    public final int o() {
        // The maximum is recomputed from b on each call. For example, if b runs from 0 to 23, this
        // field runs from 1 to 24.
        return b.o() + 1;
    }

    @Override
    public final long D(int i, long j) {
        int o = o();
        // The value is checked against the bounds 1 and o before any remapping.
        kj2.w(this, i, 1, o);
        // With b running from 0 to 23, setting 24 stores 0 in b, while setting 5 stores 5.
        if (i == o) {
            i = 0;
        }
        return b.D(i, j);
    }

    @Override
    public final int c(long j) {
        int c = b.c(j);
        // Reading maps back the other way: b's 0 is returned as 24, and any other value passes
        // through.
        return c == 0 ? o() : c;
    }

    @Override
    public final long x(long j) {
        return b.x(j);
    }

    @Override
    public final long y(long j) {
        return b.y(j);
    }

    @Override
    public final long z(long j) {
        return b.z(j);
    }

    @Override
    public final long A(long j) {
        return b.A(j);
    }

    @Override
    public final long B(long j) {
        return b.B(j);
    }

    @Override
    public final long C(long j) {
        return b.C(j);
    }

    @Override
    public final long a(int i, long j) {
        return b.a(i, j);
    }

    @Override
    public final long b(long j, long j2) {
        return b.b(j, j2);
    }

    @Override
    public final int j(long j, long j2) {
        return b.j(j, j2);
    }

    @Override
    public final long k(long j, long j2) {
        return b.k(j, j2);
    }

    @Override
    public final vp1 m() {
        return b.m();
    }

    @Override
    public final boolean u(long j) {
        return b.u(j);
    }
}
