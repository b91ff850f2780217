/*
 * Bundles singleton callbacks and providers, told apart by an integer kind, with unrelated static
 * helpers for sparse-array compaction, key events, reusable continuations, toolbar lookup,
 * composer group unwinding and float bit packing. Of the instance methods, only createDefault
 * reads kind. The static helpers share no state with each other. compactSlots depends on removed
 * slots holding the exact removedMarker object, since it compares by identity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.sequences.SequencesKt___SequencesKt;

public class Coroutines implements SimpleListener, Session.Observer, ValueSupplier, Marker, Provider, AsyncTransform, NeighborProvider {
    /**
     * Shared instances by kind; only kind 5 can produce a default value, and createDefault throws
     * for the others.
     */
    public static final Coroutines KIND_ONE = new Coroutines(1);
    public static final Coroutines KIND_TWO = new Coroutines(2);
    public static final NamedSymbol NO_OWNER = new NamedSymbol(2, "NO_OWNER");
    /**
     * Identity sentinel: a values slot holding this object counts as removed in compactSlots.
     */
    public static final Object removedMarker = new Object();
    public static final Coroutines KIND_FIVE = new Coroutines(5);
    public static final Coroutines KIND_SIX = new Coroutines(6);
    public final int kind;

    public Coroutines(int kind) {
        this.kind = kind;
    }

    @Override // SimpleListener
    public void onEvent() {}

    @Override // AsyncTransform
    public TaskResult toFutureTrue(Object input) throws Exception {
        Void v = (Void) input;
        return FutureUtils.immediate(Boolean.TRUE);
    }

    @Override // Session.Observer
    public void onChange() {
    }

    @Override
    public Object get() {
        // The singleton is passed through a null check before it is returned.
        DefaultComponent instance = DefaultComponent.getInstance();
        Preconditions4.checkNotNull(instance);
        return instance;
    }

    @Override // NeighborProvider
    public Iterable getSupertypes2(Object obj) {
        ClassifierDescriptor descriptor = (ClassDescriptor) obj;
        int state = SupertypeSearch.state;
        Collection<TypeDescriptor2> supertypes = descriptor.getTypeConstructor().getSupertypes();
        Intrinsics.checkNotNullExpressionValue(supertypes, "getSupertypes(...)");
        FilterIterable filtered = SequencesKt___SequencesKt.A(kotlin.collections.d.P((Iterable) supertypes), DescriptorChecker.CONTAINING_CLASS_CHECK);
        return new SequenceIterable(filtered);

    }

    @Override // Provider
    public Object createDefault() {
        // Kind 5 reads the current feature-flag value; kinds 1, 2, 6, 8 and any other value throw
        // IllegalStateException.
        switch (kind) {
            case 5:
                {
                    List flags = FlagRegistry.flags;
                    return ((FeatureFlags) com.google.android.gms.internal.measurement.t0.b.a.zza()).readValue();
                }
            default:
                throw new IllegalStateException();
        }
    }

    public static kotlinx.coroutines.sync.MutexImpl createMutex() {
        return new kotlinx.coroutines.sync.MutexImpl(false);
    }

    public static SelectBuilder createSelectBuilder() {
        return new SelectBuilder(null);
    }

    // Moves the entries that are not removed to the front and updates the size.
    public static final void compactSlots(SparseObjectArray array) {
        int i = array.size;
        int[] iArr = array.keys;
        Object[] objArr = array.values;
        int i2 = 0;
        // Two-pointer pass: i3 visits every used slot and i2 is the next kept position, so
        // surviving entries keep their order. Example: values [a, removed, b] with size 3 become
        // [a, b, null] with size 2, and key 2 moves to index 1.
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = objArr[i3];
            if (obj != removedMarker) {
                if (i3 != i2) {
                    iArr[i2] = iArr[i3];
                    objArr[i2] = obj;
                    // Clears the vacated value slot so the moved value is not held twice; stale
                    // keys past the new size are left in place.
                    objArr[i3] = null;
                }
                i2++;
            }
        }
        // With every removed entry dropped, garbage is cleared and size counts only live entries.
        array.garbage = false;
        array.size = i2;
    }


    public static final long keyEventToLong(KeyEvent keyEvent) {
        return KeyMapping.keyOf(keyEvent.getKeyCode());
    }

    // Claims a reusable continuation if one is available, otherwise creates a new one.
    public static final kotlinx.coroutines.c tryResume(ContinuationLike continuation) {
        // Non-reusable continuations always get a new instance built with 1; the fallback at the
        // end builds one with 2.
        if (!(continuation instanceof ReusableContinuation)) {
            return new kotlinx.coroutines.c<>(1, continuation);
        }
        ReusableContinuation reusable = (ReusableContinuation) continuation;
        kotlinx.coroutines.c claimed;
        kotlinx.coroutines.c previous;
        outer:
        while (true) {
            AtomicReferenceFieldUpdater updater = ReusableContinuation.reusableState;
            Object obj = updater.get(reusable);
            NamedSymbol reusableClaimed = ReusableSymbols.REUSABLE_CLAIMED;
            claimed = null;
            if (obj == null) {
                updater.set(reusable, reusableClaimed);
                previous = null;
                break;
            }
            if (obj instanceof kotlinx.coroutines.c) {
                // Retries the compare-and-set while the field still holds the same instance; if
                // another thread replaced it, the outer loop re-reads the new state.
                do {
                    if (updater.compareAndSet(reusable, obj, reusableClaimed)) {
                        previous = (kotlinx.coroutines.c) obj;
                        break outer;
                    }
                } while (updater.get(reusable) == obj);
                continue;
            }
            if (obj != reusableClaimed && !(obj instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + obj).toString());
            }
        }
        // A claimed instance is reused only if its state is not a completed result with a resume
        // token; in that case m is called on it and a fresh instance is built instead.
        if (previous != null) {
            AtomicReferenceFieldUpdater stateUpdater = kotlinx.coroutines.c.g;
            Object obj2 = stateUpdater.get(previous);
            if (obj2 instanceof CompletedResult && ((CompletedResult) obj2).resumeToken != null) {
                previous.m();
            } else {
                // Resets f and puts the state back to ActiveState.INSTANCE so the recycled
                // instance can be resumed again.
                kotlinx.coroutines.c.f.set(previous, 536870911);
                stateUpdater.set(previous, ActiveState.INSTANCE);
                claimed = previous;
            }
            if (claimed != null) {
                return claimed;
            }
        }
        return new kotlinx.coroutines.c<>(2, continuation);
    }

    /**
     * Returns the first direct child TextView whose text matches by TextUtils.equals (two nulls
     * match), or null; nested views are not searched.
     */
    public static TextView findTextView(MaterialToolbar materialToolbar, CharSequence charSequence) {
        for (int i = 0; i < materialToolbar.getChildCount(); i++) {
            View childAt = materialToolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    return textView;
                }
            }
        }
        return null;
    }


    public static final int keyActionType(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        // ACTION_DOWN (0) maps to 2, ACTION_UP (1) maps to 1, and any other action, such as
        // ACTION_MULTIPLE, maps to 0.
        return action != 0 ? action != 1 ? 0 : 1 : 2;
    }

    /**
     * Repeats N, then endGroup on the recorder when x(v) holds, then j, until i lies strictly
     * between composer.v and composer.u or both v and i are 0.
     */
    public static final void skipToValidGroup(androidx.compose.runtime.n composer, OperationRecorder recorder, int i) {
        while (true) {
            int i2 = composer.v;
            if (i > i2 && i < composer.u || (i2 == 0 && i == 0)) {
                return;
            }
            composer.N();
            if (composer.x(composer.v)) {
                recorder.endGroup();
            }
            composer.j();
        }
    }

    /**
     * Each 32-bit half is read as an int, widened to float by value, and its raw float bits are
     * stored back in the same half. For example, an upper half of 1 becomes 0x3F800000. Ints above
     * 2^24 can round, so 16777217 becomes the bits of 16777216.0f. The mask on the lower half
     * stops a negative pattern from sign-extending over the upper half.
     */
    public static final long swapFloatHalves(long j) {
        long jFloatToRawIntBits = Float.floatToRawIntBits((int) (j >> 32));
        int iFloatToRawIntBits = Float.floatToRawIntBits((int) (j & 4294967295L));
        return (jFloatToRawIntBits << 32) | (iFloatToRawIntBits & 4294967295L);
    }

    public Coroutines(Discriminator discriminator) {
        // The discriminator is not stored; instances built this way have kind 8, which
        // createDefault rejects.
        this.kind = 8;
    }
}
