/*
 * Turns visitor callbacks into entries on the Container held in inner. Each value callback casts
 * the visitable to CastSession, builds a PatternFlags with a fixed code (7 for string tags, 4 for
 * booleans and plain strings, 6 for int tags), wraps it in a CachedEntry and adds it to the
 * container. The string, boolean and tag callbacks and visitSingle then hand the session to the
 * container's collector, which must already be set or the !! throws. visitInt, visitByte and
 * visitFlaggedInt flush the container instead. The descriptor hooks cast inner to a List, so what
 * inner holds decides which calls an instance can serve.
 */
package unnamed

import android.text.TextUtils
import kotlin.collections.builders.ListBuilder

/**
 * kind only changes the toString format. inner is cast on each call to Container, List or String,
 * so a call whose cast does not match throws ClassCastException.
 */
class ScopedVisitor(
    @JvmField val kind: Int,
    @JvmField val inner: Any
) : ContentRepository, DescriptorVisitor {
    override fun visitStringTag(visitable: Visitable, value: String) {
        val f = (visitable as CastSession)
        val pf = PatternFlags(7)
        val og = CachedEntry(pf)
        val container = inner as Container
        container.addEntry(og)
        container.collector!!.collect(f)
        val collector = container.collector!!
        val current = collector.key
        // The first string seen becomes the collector's key, an equal later string is accepted,
        // and a different one reports error 4. For example, visiting "a" then "b" sets the key to
        // "a" and then reports 4.
        if (current == null) {
            collector.key = value
        } else if (!TextUtils.equals(value, current)) {
            collector.reportError(4)
        }
    }

    override fun visitBoolean(visitable: Visitable, flag: Boolean) {
        val f = (visitable as CastSession)
        val pf = PatternFlags(4)
        val og = CachedEntry(pf)
        val container = inner as Container
        container.addEntry(og)
        container.collector!!.collect(f)
    }

    override fun visitString(visitable: Visitable, value: String) {
        val f = (visitable as CastSession)
        val pf = PatternFlags(4)
        val og = CachedEntry(pf)
        val container = inner as Container
        container.addEntry(og)
        container.collector!!.collect(f)
        val collector = container.collector!!
        val current = collector.key
        // Uses the same key rule as visitStringTag, though this entry's code is 4 rather than 7.
        if (current == null) {
            collector.key = value
        } else if (!TextUtils.equals(value, current)) {
            collector.reportError(4)
        }
    }

    override fun visitIntTag(visitable: Visitable, value: Int) {
        val f = (visitable as CastSession)
        val pf = PatternFlags(6)
        // The int is widened to Long before it is stored in the flags.
        pf.value = value.toLong()
        val og = CachedEntry(pf)
        val container = inner as Container
        container.addEntry(og)
        container.collector!!.collect(f)
    }

    override fun visitSingle(visitable: Visitable) {
        val f = (visitable as CastSession)
        val pf = PatternFlags(2)
        val container = inner as Container
        // The entry is enabled only when the container's config level is exactly 2.
        pf.enabled = container.config.level == 2
        container.addEntry(CachedEntry(pf))
        container.collector!!.collect(f)
        // Copies the container's mode onto the session after the collector has received it.
        f.mode = container.mode
    }

    override fun visitInt(visitable: Visitable, value: Int) {
        val f = (visitable as CastSession)
        val pf = PatternFlags(5)
        pf.value = value.toLong()
        val og = CachedEntry(pf)
        val container = inner as Container
        container.addEntry(og)
        // Ends by flushing the container and does not pass the session to the collector.
        container.flush()
    }

    override fun visitByte(visitable: Visitable, value: Int) {
        val f = (visitable as CastSession)
        val pf = PatternFlags(8)
        pf.value = value.toLong()
        val og = CachedEntry(pf)
        val container = inner as Container
        container.addEntry(og)
        container.flush()
    }

    override fun visitFlaggedInt(visitable: Visitable, value: Int) {
        val f = (visitable as CastSession)
        val pf = PatternFlags(9)
        pf.value = value.toLong()
        val container = inner as Container
        // Uses the same level-2 rule as visitSingle, alongside the value stored above.
        pf.enabled = container.config.level == 2
        container.addEntry(CachedEntry(pf))
        container.flush()
    }

    override fun visitEmpty(visitable: Visitable) {
        val f = (visitable as CastSession)
    }

    /**
     * This and the following descriptor hooks only cast inner to List, throwing ClassCastException
     * if it is not one. They otherwise return a new empty list or leave their arguments as they
     * are.
     */
    override fun readItems(
        thisDescriptor: ClassDescriptor,
        context: DeclarationContext
    ): ArrayList<Any> =
        arrayListOf<Any>().apply {
            (inner as List<*>).javaClass
        }

    override fun updateItems(
        thisDescriptor: ClassDescriptor,
        name: Name,
        list: ArrayList<Any>,
        context: DeclarationContext
    ) {
        (inner as List<*>).javaClass
    }

    override fun fillBuilder(
        thisDescriptor: ClassDescriptor,
        name: Name,
        builder: ListBuilder<Any>,
        context: DeclarationContext
    ) {
        (inner as List<*>).javaClass
    }

    override fun storeItems(
        thisDescriptor: ClassDescriptor,
        list: ArrayList<Any>,
        context: DeclarationContext
    ) {
        (inner as List<*>).javaClass
    }

    override fun listItems(
        thisDescriptor: ClassDescriptor,
        context: DeclarationContext
    ): ArrayList<Any> =
        arrayListOf<Any>().apply {
            (inner as List<*>).javaClass
        }

    override fun transform(
        thisDescriptor: ClassDescriptor?,
        propertyDescriptor: PropertyDescriptor,
        context: DeclarationContext
    ): PropertyDescriptor {
        (inner as List<*>).javaClass
        // The property descriptor comes back unchanged.
        return propertyDescriptor
    }

    override fun writeItems(
        thisDescriptor: ClassDescriptor2,
        name: Name,
        list: ArrayList<Any>,
        context: DeclarationContext
    ) {
        (inner as List<*>).javaClass
    }

    override fun loadItems(
        thisDescriptor: ClassDescriptor2,
        context: DeclarationContext
    ): ArrayList<Any> {
        return arrayListOf<Any>().apply {
            (inner as List<*>).javaClass
        }
    }

    /**
     * For kind 1, inner must be a String: inner "parse" prints Phase('parse'). Other kinds use the
     * default Object format.
     */
    override fun toString(): String =
        when (kind) {
            1 -> "Phase('${inner as String}')"
            else -> super.toString()
        }

    /**
     * Builds a list-backed instance with kind 0, so toString uses the default format.
     */
    constructor(inner: List<*>) : this(0, inner)
}
