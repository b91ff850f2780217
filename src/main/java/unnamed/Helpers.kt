/*
 * Groups unrelated helpers in one class. Instances chosen by type act as a cached value source, a
 * publisher converter and a JSON shape parser. The companion holds static utilities for packed
 * flag ordering, reflective construction, header freezing, channel waiting, encoding, key
 * filtering, JSON output and fragment results. Only getCachedValue reads type.
 */
package unnamed

import android.graphics.PointF
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.util.JsonToken

import androidx.fragment.app.Fragment

import io.ktor.utils.io.ByteChannel

import java.util.Collections

import kotlinx.serialization.json.JsonObject

@KeepClass
class Helpers(val type: Int) : StreamConverter, CachedValueSource, ValueParser {

    /**
     * Type 3 returns zza().c() and every other type returns zza().n(), both as Int.
     */
    override fun getCachedValue(): Any = when (type) {
        3 -> {
            val registeredFlags = FlagRegistry.flags
            com.google.android.gms.internal.measurement.r0.b.zza().c().toInt()
        }
        else -> {
            val registeredFlags = FlagRegistry.flags
            com.google.android.gms.internal.measurement.r0.b.zza().n().toInt()
        }
    }

    override fun toFlowable(stream: StreamPublisher): Any {
        return FlowStream.fromPublisher(stream)
    }

    /**
     * Accepts the object bare or wrapped in an array. c is the closed flag, v the vertices, and i
     * and o are per-vertex offsets added to form control points. f goes to every point read, and
     * other keys are skipped.
     */
    override fun readShape(reader: JsonReader, f: Float): Any {
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
        }
        reader.beginObject();
        var vertices: List<PointF>? = null;
        var closed = false;
        var ctrlPoints1: List<PointF>? = null;
        var ctrlPoints2: List<PointF>? = null;

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "c" -> closed = reader.nextBoolean();
                "i" -> ctrlPoints1 = JsonPoints.readPoints(reader, f);
                "o" -> ctrlPoints2 = JsonPoints.readPoints(reader, f);
                "v" -> vertices = JsonPoints.readPoints(reader, f);
                else -> reader.skipValue();
            }
        }
        reader.endObject();

        if (reader.peek() == JsonToken.END_ARRAY) {
            reader.endArray();
        }

        // All three lists are required, and i and o must be at least as long as v.
        if (vertices == null || ctrlPoints1 == null || ctrlPoints2 == null) {
            throw IllegalArgumentException("Shape data was missing information.");
        }

        // No vertices gives an open, curveless shape at the origin, even if c was true.
        if (vertices.isEmpty()) {
            return ShapeData(PointF(), false, Collections.emptyList());
        }

        val length = vertices.size;
        val startPoint = vertices[0];
        val curves = ArrayList<CubicCurve>(length);

        // Segment i runs from vertex i-1 to vertex i with controls previous + o[i-1] and vertex +
        // i[i]. Example: vertices (0,0) and (10,0) with o[0] = (2,0) and i[1] = (-2,0) give
        // controls (2,0) and (8,0).
        for (i in 1 until length) {
            val vertex = vertices[i];
            val previousVertex = vertices[i - 1];

            val cp1 = PointMath.add(previousVertex, ctrlPoints2[i - 1]);
            val cp2 = PointMath.add(vertex, ctrlPoints1[i]);

            curves.add(CubicCurve(cp1, cp2, vertex));
        }
        // Closing adds a segment from the last vertex back to the first, so n vertices give n
        // curves.
        if (closed) {
            val vertex = vertices[0];
            val previousVertex = vertices[length - 1];

            val cp1 = PointMath.add(previousVertex, ctrlPoints2[length - 1]);
            val cp2 = PointMath.add(vertex, ctrlPoints1[0]);

            curves.add(CubicCurve(cp1, cp2, vertex));
        }

        return ShapeData(startPoint, closed, curves);
    }

    companion object {
        /**
         * Shared instances; type only matters in getCachedValue, where FIRST, SECOND and FOURTH
         * act alike.
         */
        @JvmField
        val FIRST = Helpers(1)

        @JvmField
        val SECOND = Helpers(2)

        @JvmField
        val THIRD = Helpers(3)

        @JvmField
        val FOURTH = Helpers(4)

        @JvmStatic
        fun wrapString(element: String): WrappedString = WrappedString(element)

        /**
         * A negative result means newFlags sorts first. Bit 0 set wins; then, unless either float
         * is negative, bit 1 set wins; then the smaller float from the high 32 bits. Example: two
         * flagless words holding 2.0 and 3.0 give -1.
         */
        @JvmStatic
        fun compareFlags(newFlags: Long, oldFlags: Long): Int {
            val newIsSuccess = Helpers.hasFirstFlag(newFlags)
            val oldIsSuccess = Helpers.hasFirstFlag(oldFlags)
            if (newIsSuccess != oldIsSuccess) {
                return if (newIsSuccess) -1 else 1
            }

            val result =
                    Math.signum(Helpers.bitsToFloat(newFlags) - Helpers.bitsToFloat(oldFlags)).toInt()
            if (Math.min(Helpers.bitsToFloat(newFlags), Helpers.bitsToFloat(oldFlags)) < 0.0f) {
                return result
            }
            val newIsShallow = Helpers.hasSecondFlag(newFlags)
            val oldIsShallow = Helpers.hasSecondFlag(oldFlags)
            if (newIsShallow != oldIsShallow) {
                return if (newIsShallow) -1 else 1
            }
            return result
        }

        @JvmStatic
        fun newInstance2(modelClass: Class<*>): LifecycleModel = try {
            modelClass.getDeclaredConstructor().newInstance()!! as LifecycleModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }

        /**
         * Copies all names and values of [builder], decoded, into a frozen value set.
         */
        @JvmStatic
        fun freezeHeaders(builder: HeaderValuesBuilder): HeaderValues {
            val headers = HeaderValuesFactory.create()

            for (variationKey in builder.names()) {
                // A name whose getAll is null is kept with no values.
                val values: Iterable<String> = builder.getAll(variationKey) ?: emptyList()
                headers.set(
                  variationKey.decodeQueryComponent(),
                  values.map { it.decodeQueryComponent(plusIsSpace = true) }
                )
            }
            return FrozenHeaderValues(headers.valuesMap)
        }

        @JvmStatic
        suspend fun ContentChannel.awaitContent() {
            // After rethrowing any close cause, this returns at once while fewer than 1048576
            // bytes are buffered. Otherwise, and always for a ByteChannel with b_3 set, it
            // suspends in awaitData.
            val rawDisconnected = closedCause()
            if (rawDisconnected != null) throw rawDisconnected

            val byteChannel = this as? ByteChannel
            if (byteChannel == null || !byteChannel.b_3) {
                val availableCapacity = readBuffer().size
                if (availableCapacity.toInt() < 1048576) return
            }

            awaitData()
        }

        @JvmStatic
        fun String.toBytes(): ByteArray =
                this.toByteArray(TextCharsets.defaultCharset)

        @JvmStatic
        fun bitsToFloat(flags: Long): Float {
            // 0x3F800000 in the high word gives 1.0f; the low word holds the flag bits.
            val floatBits = (flags shr 32).toInt()
            return java.lang.Float.intBitsToFloat(floatBits)
        }

        @JvmStatic
        fun ByteArray.toBase64(): String =
                Base64.encodeToString(this, Base64.NO_WRAP)

        @JvmStatic
        fun hasSecondFlag(flags: Long): Boolean {
            return (flags and 2L) != 0L
        }

        @JvmStatic
        fun hasFirstFlag(flags: Long): Boolean {
            return (flags and 1L) != 0L
        }

        /**
         * Returns the keys whose value is present and has neither flag set, and that match [predicate].
         */
        @JvmStatic
        fun collectKeys(map: Map<*, *>, predicate: Function1<String, Boolean>): ArrayList<Any?> {
            // The LinkedHashMap keeps the map's order. Every key passing the flag filter must be a
            // String, or the cast before predicate throws.
            val filtered = LinkedHashMap<Any?, Any?>()
            for (entry in map.entries) {
                val value = entry.value as TrackedValue?
                if (value != null && !value.isHidden && !value.isDisabled) {
                    filtered[entry.key] = entry.value
                }
            }
            val result = ArrayList<Any?>()
            for (key in filtered.keys) {
                if (predicate.invoke(key as String)) {
                    result.add(key)
                }
            }
            return result
        }

        @JvmStatic
        fun valuesOf(vararg values: Any?): ValueCollection =
            ValueCollection(2, values.toList())

        @JvmStatic
        fun JsonCodec.decodePolymorphic(
          discriminator: String,
          element: JsonObject,
          deserializer: ValueDeserializer
        ): Any? =
            TreeDecoder(this, element, discriminator, deserializer.descriptor()).decode(deserializer)

        @JvmStatic
        fun Fragment.publishResult(requestKey: String, result: Bundle) {
            t().Z(result, requestKey)
        }

        @JvmStatic
        fun Fragment.listenForResult(requestKey: String, listener: Function2Result<String, Bundle, NoResult>) {
            t().a0(requestKey, this, ResultListenerAdapter(0, listener))
        }

        /**
         * Writes [map] as a flat JSON object of string values.
         */
        @JvmStatic
        fun appendJson(builder: StringBuilder, map: HashMap<*, *>) {
            // Entries follow the map's iteration order, with commas only between them, and a null
            // value is written as bare null. Example: a = x, b = null gives {"a":"x","b":null}.
            builder.append("{")
            var first = true
            for (key in map.keys as Set<String>) {
                if (!first) {
                    builder.append(",")
                }
                val value = map[key] as String?
                TextAppender.appendAll(builder, "\"", key, "\":")
                if (value == null) {
                    builder.append("null")
                } else {
                    TextAppender.appendAll(builder, "\"", value, "\"")
                }
                first = false
            }
            builder.append("}")
        }
    }
}
