/*
 * Turns a bw1 event into a tn3 of a narrower type by chaining small steps. InstanceOfTransformer
 * is the basic check: an event of the wanted class is wrapped in xn3, and any other event gives
 * un3.a. The State, Progress and Signal transformers run that check for one bw1 subtype, then pass
 * the result to yn3 with an extractor that reads the subtype's a field. ResultEventTransformer
 * starts from ProgressEventTransformer, keeps hu6.a.e values through vn3 and decodes them into
 * fi1. UnwrapEventTransformer goes one step further: it keeps only fi1.b results and takes out
 * their value.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.LinkedHashMap

abstract class EventTransformer<T> {
    abstract fun transform(event: bw1): tn3<T>

    object AnyEventTransformer : EventTransformer<Any>() {

        override fun transform(event: bw1): tn3<Any> = xn3(event)
    }

    class InstanceOfTransformer<E : bw1>(
        val eventClass: Class<E>,
    ) : EventTransformer<E>() {

        /**
         * isInstance checks only the runtime class, so the type arguments of E are never checked.
         * Both casts below are unchecked for that reason.
         */
        override fun transform(event: bw1): tn3<E> =
            if (eventClass.isInstance(event)) {
                xn3(event as E)
            } else {
                un3.a as tn3<E>
            }
    }

    object StateEventTransformer : EventTransformer<zc3.a>() {

        /**
         * The class literal has no type arguments, so this matches every bw1.a.a_2, whatever it is
         * parameterised with.
         */
        val filter =
            InstanceOfTransformer(bw1.a.a_2::class.java)

        object StateValueExtractor : je2<bw1.a.a_2<*>, zc3.a> {
            override fun apply_2(event: bw1.a.a_2<*>) = event.a
        }

        override fun transform(event: bw1): tn3<zc3.a> =
            yn3(filter.transform(event), StateValueExtractor)
    }

    object ProgressEventTransformer : EventTransformer<hu6.a>() {

        val filter =
            InstanceOfTransformer(bw1.d.a::class.java)

        object ProgressValueExtractor : je2<bw1.d.a<*>, hu6.a> {
            override fun apply_2(event: bw1.d.a<*>) = event.a
        }

        override fun transform(event: bw1): tn3<hu6.a> =
            yn3(filter.transform(event), ProgressValueExtractor)
    }

    object SignalEventTransformer : EventTransformer<hx5>() {

        val filter =
            InstanceOfTransformer(bw1.c::class.java)

        object SignalValueExtractor : je2<bw1.c<*>, hx5> {
            override fun apply_2(event: bw1.c<*>) = event.a
        }

        override fun transform(event: bw1): tn3<hx5> =
            yn3(filter.transform(event), SignalValueExtractor)
    }

    class ResultEventTransformer<T>(val decoder: us3<T>) :
        EventTransformer<fi1<T>>() {

        val filter = ProgressEventTransformer

        /**
         * Only the hu6.a.e case passes. The extractor below casts to hu6.a.e without checking.
         */
        object SuccessPredicate : ot4<hu6.a> {
            override fun f(event: hu6.a): Boolean = event is hu6.a.e
        }

        override fun transform(event: bw1): tn3<fi1<T>> {
            return yn3(
                vn3(filter.transform(event), SuccessPredicate),
                object : je2<hu6.a, fi1<T>> {
                    // runCatching catches any Throwable from decoder.b or from the cast and
                    // returns it as fi1.a, so a failed decode never escapes transform.
                    override fun apply_2(event: hu6.a): fi1<T> = runCatching<fi1<T>> {
                        fi1.b(decoder.b((event as hu6.a.e).a))
                    }.getOrElse { fi1.a(it) }
                })
        }
    }

    class UnwrapEventTransformer<T>(val source: ResultEventTransformer<T>) :
        EventTransformer<T>() {

        /**
         * Accepts only fi1.b. ResultValueExtractor then casts to fi1.b and reads its a field.
         */
        object ResultOkPredicate : ot4<fi1<*>> {
            override fun f(result: fi1<*>): Boolean = result is fi1.b<*>
        }

        object ResultValueExtractor : je2<fi1<*>, Any?> {
            override fun apply_2(result: fi1<*>): Any? = (result as fi1.b<*>).a
        }

        /**
         * The extractor is typed Any?, so the final cast to tn3<T> is unchecked.
         */
        override fun transform(event: bw1): tn3<T> =
            yn3(vn3(source.transform(event), ResultOkPredicate), ResultValueExtractor) as tn3<T>
    }

    class TransformerCache(val origin: vs3) {
        /**
         * A LinkedHashMap, so iteration follows insertion order. Keys and values are untyped.
         */
        val entries: LinkedHashMap<Any?, Any?> = LinkedHashMap()
    }

    object TypeUtils {
        /**
         * Returns the first type argument, or the first upper bound if that argument is a
         * wildcard. For example, List<? extends Number> gives Number, and List<?> gives Object.
         * With no type arguments, require throws IllegalArgumentException.
         */
        fun getParameterUpperBound(type: ParameterizedType): Type {
            val types = type.actualTypeArguments
            require(types.isNotEmpty()) {
                "Index 0 not in range [0,${types.size}) for $type"
            }

            val result = types[0]
            return if (result is WildcardType) {
                result.upperBounds[0]
            } else {
                result
            }
        }
    }
}
