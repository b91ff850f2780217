/*
 * An abstract base shared by several roles, told apart by the converterType passed at
 * construction. It declares abstract hooks for typefaces, animators, transition durations and
 * values, target attachment, value resolution and propagation mode. Its defaults return the ISO
 * chronology, the current time, and null visibility and center keys. A static helper reads a
 * propagated center from a transition snapshot, and toString picks its format from converterType.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.transition.Transition;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

public abstract class VisibilityPropagation implements ClassTypeProvider {
    public static final String[] VISIBILITY_KEYS = {"android:visibilityPropagation:visibility", "android:visibilityPropagation:center"};
    public final int converterType;

    public VisibilityPropagation(int i) {
        this.converterType = i;
    }

    public abstract void applyTypeface(Typeface typeface, boolean z);

    public CalendarSystem chronologyOf(Object obj) {
        AtomicReference<Map<String, DateTimeZone>> zoneNames = TimeUtils.ZONE_NAMES;
        // Ignores obj and returns ISOChronology.U() for every input.
        return ISOChronology.U();
    }

    public long millisOf(Object obj) {
        AtomicReference<Map<String, DateTimeZone>> zoneNames = TimeUtils.ZONE_NAMES;
        // Ignores obj and returns the current wall-clock time in epoch milliseconds.
        return System.currentTimeMillis();
    }

    public abstract AnimatorResult createAnimator(ResolveContext context, List list);

    public abstract long getDuration(ViewGroup viewGroup, Transition transition, TransitionSnapshot startValues, TransitionSnapshot endValues);

    public String getCenterKey() {
        return null;
    }

    public abstract TransitionValue getTransitionValue(ResolveContext context, String str);

    public String getVisibilityKey() {
        return null;
    }

    public abstract void attach(TargetHost targetHost);

    public abstract ResolvedValue resolveValue(ResolveContext context, Object obj);

    public abstract void setPropagationMode(int i);

    /**
     * Returns -1 when the snapshot is null or has no center entry. Otherwise it returns center[i],
     * so i must be a valid index into the stored array or ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public static int getPropagatedCenter(TransitionSnapshot snapshot, int i) {
        if (snapshot == null) {
            return -1;
        }
        int[] center = (int[]) snapshot.values.get("android:visibilityPropagation:center");
        if (center == null) {
            return -1;
        }
        return center[i];
    }

    @Override
    public String toString() {
        switch (this.converterType) {
            case 1:
                // Type 1 prints Converter[name] with the type's name, or Converter[null] when
                // getType() returns null.
                return StringHelper.join(new StringBuilder("Converter["), getType() == null ? "null" : getType().getName(), "]");
            case 7:
                // Type 7 needs this instance to be a ScheduledFutureWrapper, and it prints that
                // wrapper's delegate. Any other subclass built with type 7 throws
                // ClassCastException.
                return ((ScheduledFutureWrapper) this).delegate.toString();
            default:
                return super.toString();
        }
    }
}
