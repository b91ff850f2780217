/*
 * Groups unrelated helpers in one class: static utilities for binary search over sorted longs,
 * merging annotation groups, time formatting through localized string resources and building
 * Room-backed reactive streams, plus the methods of the interfaces it implements. The shared
 * instances differ only in their variant number, which createVariantValue switches on to choose a
 * value source. checkWalledGarden probes connectivity over HTTP and reports a boolean to its
 * observer. readPoint parses a two-number JSON point scaled by a factor. The time formatters share
 * minutesPart and choose between an hours and a minutes-only resource pattern by size.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.room.RoomDatabase;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.operators.flowable.FlowableUnsubscribeOn;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;

import yiuo.mobile.tv.R;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class DurationFormatter implements ValueSupplier, ReachabilityCheck, Marker, JsonValueParser {
    public static final Object SENTINEL = new Object();
    /**
     * These instances differ only in variant: createVariantValue gives 2 and 3 their own cases,
     * and every other number falls to its default branch.
     */
    public static final DurationFormatter DEFAULT_VALUE_SUPPLIER = new DurationFormatter(1);
    public static final DurationFormatter PRIMARY_VALUE_SUPPLIER = new DurationFormatter(2);
    public static final DurationFormatter SECONDARY_VALUE_SUPPLIER = new DurationFormatter(3);
    public static final DurationFormatter CONNECTIVITY_CHECK = new DurationFormatter(4);
    public static final DurationFormatter POINT_READER = new DurationFormatter(5);
    public static final DurationFormatter SHARED_INSTANCE = new DurationFormatter(6);

    /**
     * Read by createVariantValue; the no-argument and two-argument constructors fix it at 12 and
     * 17.
     */
    public final int variant;

    public DurationFormatter(int variant) {
        this.variant = variant;
    }

    /**
     * The identity check skips the case where both arguments are the same object, so a throwable
     * is never added as suppressed to itself.
     */
    public static void suppress(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (throwable != exception) {
            SuppressionSupport.IMPLEMENTATION.addSuppressed(throwable, exception);
        }
    }

    /**
     * Binary search over an array sorted ascending: returns the index of a match, or -(insertion
     * point + 1) when absent. Example with {10, 20, 30} and key 25: mid 1 (20 < 25) sets low 2,
     * mid 2 (30 > 25) sets high 1, the loop ends and -(2 + 1) = -3 comes back.
     */
    public static final int binarySearch(long[] values, long key) {
        int high = values.length - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            long midValue = values[mid];
            if (key > midValue) {
                low = mid + 1;
            } else {
                // Reaching here means key is not greater, so key >= midValue can only mean equal.
                if (key >= midValue) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * An empty side returns the other argument unchanged, with no wrapper; only when both hold
     * entries are they wrapped together, first before second.
     */
    public static final AnnotationGroup combine(AnnotationGroup first, AnnotationGroup second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        if (first.isEmpty()) {
            return second;
        }
        if (second.isEmpty()) {
            return first;
        }
        return new CompositeAnnotationGroup(kotlin.collections.c.X(new AnnotationGroup[]{first, second}));
    }

    /**
     * Only createConfiguration is null-checked; name and configure are passed to the entry as
     * given.
     */
    public static final ConfigurationEntry createConfig(String name, NoArgFunction createConfiguration, SingleArgFunction configure) {
        Intrinsics.checkNotNullParameter(createConfiguration, "createConfiguration");
        return new ConfigurationEntry(name, createConfiguration, configure);
    }

    /**
     * Builds a stream that emits whenever InvalidationSource signals for the given tables, then
     * runs the callable as a Maybe for each signal and flattens the results. Subscription,
     * unsubscription and observation all run on the database's query executor. LATEST backpressure
     * keeps only the newest pending signal, so a slow consumer sees one queued invalidation
     * instead of a backlog.
     */
    public static FlowableFlatMapMaybe createFlowable(RoomDatabase database, String[] tableNames, Callable callable) {
        // When this executor is unset the method fails with an uninitialized-property error naming
        // internalQueryExecutor, before any stream is built.
        Executor queryExecutor = database.b;
        if (queryExecutor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
            throw null;
        }
        TaskScheduler defaultScheduler = TaskSchedulers.DEFAULT_SCHEDULER;
        ExecutorScheduler scheduler = new ExecutorScheduler(queryExecutor);
        CallableMaybe maybe = new CallableMaybe(callable);
        InvalidationSource source = new InvalidationSource(tableNames, database);
        int bufferSize = FlowableBase.BUFFER_SIZE;
        Preconditions3.requireNonNull("mode is null", BackpressureStrategy.LATEST);
        FlowableCreate flowableCreate = new FlowableCreate(source, BackpressureStrategy.LATEST);
        int mapperVariant = 0;
        FlowableSubscribeOn subscribeOn = new FlowableSubscribeOn(flowableCreate, scheduler, false);
        FlowableObserveOn observeOn = new FlowableUnsubscribeOn(subscribeOn, scheduler).observeOn(scheduler);
        ConstantMaybeMapper mapper = new ConstantMaybeMapper(mapperVariant, maybe);
        Preconditions3.requirePositive(Integer.MAX_VALUE, "maxConcurrency");
        return new FlowableFlatMapMaybe(observeOn, mapper);
    }

    public static SingleCreate createSingle(Callable callable) {
        CallableSingleSource source = new CallableSingleSource(callable);
        return new SingleCreate(source);
    }

    // Largest distance from (x, y) to any corner of the width x height rectangle.
    public static float maxDistance(float x, float y, float width, float height) {
        float topLeft = (float) Math.hypot(0.0f - x, 0.0f - y);
        float topRight = (float) Math.hypot(width - x, 0.0f - y);
        float bottomRight = (float) Math.hypot(width - x, height - y);
        float bottomLeft = (float) Math.hypot(0.0f - x, height - y);
        // Returns the largest of the four: topLeft if it beats all three others, else topRight if
        // it beats both bottom corners, else the larger bottom one. Example with point (0, 0) in a
        // 3 x 4 rectangle: distances 0, 3, 5 and 4, so bottomRight 5 is returned.
        return (topLeft <= topRight || topLeft <= bottomRight || topLeft <= bottomLeft) ? (topRight <= bottomRight || topRight <= bottomLeft) ? bottomRight > bottomLeft ? bottomRight : bottomLeft : topRight : topLeft;
    }

    /**
     * Minutes within the hour from a seconds count: 3725 s is 62 whole minutes, and 62 % 60 gives
     * 2. Values under 10 go through an extra formatting step before conversion to a string.
     */
    public static String minutesPart(long seconds) {
        long millis = TimeUnit.SECONDS.toMinutes(seconds) % 60;
        return ((int) millis) < 10 ? kotlin.text.b.D(2, String.valueOf(millis)) : String.valueOf(millis);
    }

    /**
     * A null duration gives an empty string. Only values above 60 are split into hours and
     * minutes: 135 gives 2 hours and 135 - 120 = 15 minutes, while exactly 60 stays in the
     * minutes-only pattern.
     */
    public static String formatMinutes(Context context, Integer duration) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (duration == null) {
            return "";
        }
        if (((int) duration) > 60) {
            long hours = TimeUnit.MINUTES.toHours((long) ((int) duration));
            long minutes = ((long) ((int) duration)) - TimeUnit.HOURS.toMinutes(hours);
            Locale defaultLocale = Locale.getDefault();
            String string = context.getString(R.string.TimeFormatHoursMinutes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return String.format(defaultLocale, string, Arrays.copyOf(new Object[]{String.valueOf(hours), String.valueOf(minutes)}, 2));
        }
        Locale defaultLocale2 = Locale.getDefault();
        String string2 = context.getString(R.string.TimeFormatMinutes);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return String.format(defaultLocale2, string2, Arrays.copyOf(new Object[]{String.valueOf(duration)}, 1));
    }

    public static String formatMinutesString(Context context, String duration) {
        // Null or empty text gives ""; any other text must parse as an int, or Integer.parseInt
        // throws NumberFormatException.
        return (duration == null || duration.length() == 0) ? "" : formatMinutes(context, Integer.parseInt(duration));
    }

    public static String formatDuration(Context context, long seconds) {
        // The total in whole minutes decides below whether the hours format is used; an hour or
        // more takes the hours branch, as the minutes part wraps at 60.
        long totalMinutes = TimeUnit.SECONDS.toMinutes(seconds);
        String str = String.valueOf(TimeUnit.SECONDS.toHours(seconds));
        String strMinutesPart = minutesPart(seconds);
        // Seconds within the minute. For 3725 s, totalMinutes is 62, so the hours pattern receives
        // hours 1, the minutes part from 2, and seconds 5.
        String strValueOf = String.valueOf(seconds % 60);
        if (((int) totalMinutes) >= 60) {
            Locale defaultLocale = Locale.getDefault();
            String string = context.getString(R.string.TimeFormatHoursMinutesSeconds);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return String.format(defaultLocale, string, Arrays.copyOf(new Object[]{str, strMinutesPart, strValueOf}, 3));
        }
        Locale defaultLocale2 = Locale.getDefault();
        String string2 = context.getString(R.string.TimeFormatMinutesSeconds);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return String.format(defaultLocale2, string2, Arrays.copyOf(new Object[]{strMinutesPart, strValueOf}, 2));
    }

    /**
     * Formats end minus start. Here the hours pattern is chosen when the difference exceeds 60
     * seconds, not 60 minutes: 90 s gives hours 0, a minutes part from 1, and seconds 30.
     */
    public static String formatElapsed(Context context, long startSeconds, long endSeconds) {
        long secondsDiff = endSeconds - startSeconds;
        String str = String.valueOf(TimeUnit.SECONDS.toHours(secondsDiff));
        String strMinutesPart = minutesPart(secondsDiff);
        String strValueOf = String.valueOf(secondsDiff % 60);
        if (((int) secondsDiff) > 60) {
            Locale defaultLocale = Locale.getDefault();
            String string = context.getString(R.string.TimeFormatMinusHoursMinutesSeconds);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return String.format(defaultLocale, string, Arrays.copyOf(new Object[]{str, strMinutesPart, strValueOf}, 3));
        }
        Locale defaultLocale2 = Locale.getDefault();
        String string2 = context.getString(R.string.TimeFormatMinusMinutesSeconds);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return String.format(defaultLocale2, string2, Arrays.copyOf(new Object[]{strMinutesPart, strValueOf}, 2));
    }

    /**
     * Resolves the settings state from the Context read out of the composer, between the
     * surrounding composer calls.
     */
    public static final SettingsState currentState(androidx.compose.runtime.a composer) {
        composer.O(1769681836);
        SettingsState state = SettingsStateResolver.fromContext((Context) composer.y(AndroidCompositionLocals_androidKt.b));
        composer.G();
        return state;
    }

    // Five-bit slice of the value starting at the given shift.
    public static final int extractBits(int value, int shift) {
        // Example: value 928 with shift 5 gives 928 >> 5 = 29, and 29 & 31 = 29.
        return (value >> shift) & 31;
    }

    /**
     * True only when the resolved state is SettingsState.Success.
     */
    public static final boolean isStateSuccess(androidx.compose.runtime.a composer) {
        composer.O(227541136);
        boolean z = currentState(composer) instanceof SettingsState.Success;
        composer.G();
        return z;
    }

    /**
     * With z set, found is first if set contains first, else second if set contains second, else
     * null. The result is null when found is first and current is second; otherwise it is current
     * if non-null, else found. Example: set {first, second} with current second gives null.
     * Without z, a non-null current is added to the set before the final pick.
     */
    public static final Object pickEnum(Set set, Enum first, Enum second, Enum current, boolean z) {
        if (z) {
            Enum found = null;
            if (set.contains(first)) {
                found = first;
            } else if (set.contains(second)) {
                found = second;
            }
            return (Intrinsics.areEqual(found, first) && Intrinsics.areEqual(current, second)) ? null : current != null ? current : found;
        }
        if (current != null) {
            Set extendedSet = kotlin.collections.d.E0(SetOps.plusElement(set, current));
            if (extendedSet != null) {
                set = extendedSet;
            }
        }
        return kotlin.collections.d.r0((Iterable) set);
    }

    // A 204 response means the connection is not intercepted by a walled garden.
    @Override
    public void checkWalledGarden(ResultEmitter observer) {
        HttpURLConnection connection = null;
        Boolean bool;
        // An IOException counts as unreachable and emits false. The finally block disconnects on
        // both paths, and the observer gets one onSuccess unless a non-IO exception escapes.
        try {
            connection = ViewHelpers.openConnectivityCheckConnection();
            bool = connection.getResponseCode() == 204;
        } catch (IOException e) {
            Log.e("ReactiveNetwork", "Could not establish connection with WalledGardenStrategy", e);
            bool = Boolean.FALSE;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        observer.onSuccess(bool);
    }

    @Override
    public Object readPoint(JsonReader jsonReader, float f) throws IOException {
        boolean z = jsonReader.peek() == JsonToken.BEGIN_ARRAY;
        if (z) {
            jsonReader.beginArray();
        }
        float nextDouble = (float) jsonReader.nextDouble();
        float nextDouble2 = (float) jsonReader.nextDouble();
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (z) {
            jsonReader.endArray();
        }
        return new ScalePair((nextDouble / 100.0f) * f, (nextDouble2 / 100.0f) * f);
    }

    @Override
    public Object createVariantValue() {
        int i = this.variant;
        List list = FlagDefinitions.ENTRIES;
        switch (i) {
            case 2:
                return com.google.android.gms.internal.measurement.r0.b.zza().r();
            case 3:
                return com.google.android.gms.internal.measurement.r0.b.zza().l();
            default:
                return ((FlagProvider) com.google.android.gms.internal.measurement.x0.b.a.zza()).currentValue();
        }
    }

    /**
     * Fixes variant at 12, which createVariantValue serves from its default branch.
     */
    public DurationFormatter() {
        this.variant = 12;
        EmptyList emptyList = EmptyList.INSTANCE;
        SystemClock.elapsedRealtime();
    }

    /**
     * variant is set to 17 whatever the arguments are.
     */
    public DurationFormatter(ViewHelpers first, ViewHelpers second) {
        this.variant = 17;
    }
}
