/*
 * Builds Compose image vectors from Android vector drawable XML. rememberVector finds the first
 * start tag of a resource, calls parseVector and keeps the result in the composer's remembered
 * slot until the resource id, resources, theme or configuration changes. parseVector reads the
 * root attributes (viewport, size, tint, tint mode, auto-mirroring) into a builder, then walks
 * parser events: group and clip-path start tags push onto the builder's group list, paths are
 * added as children, and group end tags pop. After each attribute read, ParserState collects the
 * attribute array's changing-configuration bits.
 */
package unnamed

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import org.xmlpull.v1.XmlPullParserException

object VectorImageLoader {
    /** Parses a `<vector>` drawable from [parser] into an image vector entry. */
    @JvmStatic
    fun parseVector(
        theme: Resources.Theme,
        resources: Resources,
        parser: XmlResourceParser,
        config: Int
    ): ImageCache.ImageVectorEntry {
        // The loop reads events through stateFactory.parser but advances parser, so it relies on
        // both being the same parser.
        val iface = Xml.asAttributeSet(parser)
        val stateFactory = ParserState(parser)

        // Root attribute indices used below: 1 tint, 2 and 3 the base sizes, 5 autoMirrored, 6
        // tint mode, 7 and 8 the viewport.
        var attrs = AttributeUtils.obtainAttributes(resources, theme, iface, ContentTypeConverter.VECTOR_ATTRS)

        stateFactory.accumulateConfig(attrs.changingConfigurations)

        // autoMirrored is read only when the raw XML carries it; otherwise it is false.
        var auto = if (!AttributeUtils.hasAttribute(parser, "autoMirrored")) false else attrs.getBoolean(5, false)

        stateFactory.accumulateConfig(attrs.changingConfigurations)

        // Both viewport sizes default to 0 when absent, which the checks below reject.
        val viewportWidth = stateFactory.readFloat(attrs, "viewportWidth", 7, 0.0f)
        val viewportHeight = stateFactory.readFloat(attrs, "viewportHeight", 8, 0.0f)

        // A missing or non-positive viewport fails the whole parse before any child is read, e.g.
        // viewportWidth 0 throws here.
        if (viewportWidth <= 0.0f) {
            throw XmlPullParserException(attrs.getPositionDescription() + "<VectorGraphic> tag requires viewportWidth > 0")
        }
        if (viewportHeight <= 0.0f) {
            throw XmlPullParserException(attrs.getPositionDescription() + "<VectorGraphic> tag requires viewportHeight > 0")
        }

        // getDimension returns pixels; they are turned into dp further down by dividing by
        // density.
        val baseWidth = attrs.getDimension(3, 0.0f)

        stateFactory.accumulateConfig(attrs.changingConfigurations)

        val baseHeight = attrs.getDimension(2, 0.0f)

        stateFactory.accumulateConfig(attrs.changingConfigurations)

        // Tint stays Unspecified when there is no tint, when it is an unresolved theme attribute,
        // or when no colour state list can be built.
        var tintColorState = PackedValueUtils.Unspecified

        if (attrs.hasValue(1)) {
            val typedValue = TypedValue()
            attrs.getValue(1, typedValue)
            // TypedValue type 2 is TYPE_ATTRIBUTE, an unresolved theme reference; such a tint is
            // ignored and stays Unspecified.
            if (typedValue.type != 2) {
                var cachedColorStateList: ColorStateList? = null

                if (AttributeUtils.hasAttribute(parser, "tint")) {
                    val typedValue2 = TypedValue()
                    attrs.getValue(1, typedValue2)
                    val type = typedValue2.type
                    // The tint is read again; an attribute reference that still does not resolve
                    // throws UnsupportedOperationException.
                    if (type == 2) {
                        throw UnsupportedOperationException("Failed to resolve attribute at index 1: " + typedValue2)
                    }
                    // Types 28 to 31 are TypedValue's colour-int range and become a one-colour
                    // state list; any other type is treated as a colour state list resource id.
                    if (type in 28..31) {
                        cachedColorStateList = ColorStateList.valueOf(typedValue2.data)
                    } else {
                        val resources2 = attrs.resources
                        val resourceId = attrs.getResourceId(1, 0)

                        // An inflation failure is logged and leaves the tint Unspecified instead
                        // of failing the parse.
                        try {
                            cachedColorStateList = ColorStateListCompat.inflate(resources2, resources2.getXml(resourceId), theme)
                        } catch (th: Exception) {
                            Log.e("CSLCompat", "Failed to inflate ColorStateList.", th)
                            cachedColorStateList = null
                        }
                    }
                }

                stateFactory.accumulateConfig(attrs.changingConfigurations)

                // Only the state list's default colour is used, converted to a Compose colour.
                tintColorState = if (cachedColorStateList != null) ColorSpaceConverter.toComposeColor(cachedColorStateList.defaultColor) else PackedValueUtils.Unspecified
            }
        }

        // A missing tint mode reads as -1.
        val intValue = attrs.getInt(6, -1)

        stateFactory.accumulateConfig(attrs.changingConfigurations)

        // Tint mode values map as shown, e.g. 14 becomes 13 and 16 becomes 12; -1 and any unlisted
        // value fall back to 5.
        val toComposeBlendMode = when (intValue) {
            -1, 5 -> 5
            3 -> 3
            9 -> 9
            14 -> 13
            15 -> 14
            16 -> 12
            else -> 5
        }

        // Example: a width of 48 px at density 2.0 gives 24 dp.
        val w = baseWidth / resources.getDisplayMetrics().density
        val h = baseHeight / resources.getDisplayMetrics().density

        // The root attribute array is recycled here, so it must not be read after this point.
        attrs.recycle()

        // The builder's groups list works as a stack: start tags push, paths join the children of
        // an entry picked by getFromEnd, and group end tags pop.
        val builder = VectorImageSpec.Builder(null,
            w,
            h,
            viewportWidth,
            viewportHeight,
            tintColorState,
            toComposeBlendMode,
            auto,
            1)

        // Number of clip-path groups opened inside the current group; they are closed with it.
        var clipGroupCount = 0

        // XmlPullParser event 1 is END_DOCUMENT and 3 is END_TAG; the loop ends at the document
        // end or at an end tag below depth 1. The root start tag the caller positioned on matches
        // no handled name, so it only advances.
        while (parser.getEventType() != 1 && (parser.getDepth() >= 1 || parser.getEventType() != 3)) {
            val localParserState = stateFactory.parser

            val eventType = localParserState.getEventType()
            val groups = builder.groups
            // Only START_TAG (2) and END_TAG events are acted on; text and other events just
            // advance.
            if (eventType != 2) {
                if (eventType == 3) {
                    val str = "group"
                    if (str == localParserState.getName()) {
                        // Example: with two clip-paths counted, a group end removes three entries,
                        // each rebuilt as a GroupElement in the children of the group getFromEnd
                        // returns.
                        val count = clipGroupCount + 1
                        for (i in 0..<count) {
                            val groupBlock = builder.isConsumed

                            // Before each change to the builder, isConsumed is checked and, if
                            // set, the message is passed to ErrorReporter.
                            if (groupBlock) {
                                ErrorReporter.report("ImageVector.Builder is single use, create a new instance " + "to create a new ImageVector")
                            }

                            val removeAt = groups.removeAt(groups.size - 1)
                            val fromEnd = MediaCodecHelper.getFromEnd(1, groups) as VectorImageSpec.Builder.GroupNode

                            // The popped node's name, rotation, pivots, scales, translations, clip
                            // path data and children are copied into the new GroupElement.
                            fromEnd.children.add(GroupElement(removeAt.name, removeAt.rotation, removeAt.pivotX, removeAt.pivotY, removeAt.scaleX, removeAt.scaleY, removeAt.translationX, removeAt.translationY, removeAt.clipPathData, removeAt.children))
                        }

                        // After the reset, the next group end pops only the group itself unless
                        // new clip-paths are counted.
                        clipGroupCount = 0
                    }
                }
            } else {
                val name = localParserState.getName()

                if (name != null) {
                    val localPathParser = stateFactory.pathParser

                    when (name) {
                        "clip-path" -> {
                            // Clip-path attribute indices: 0 name, 1 path data.
                            val attrs2 = AttributeUtils.obtainAttributes(resources, theme, iface, ContentTypeConverter.CLIP_PATH_ATTRS)

                            stateFactory.accumulateConfig(attrs2.changingConfigurations)

                            val clipName = attrs2.getString(0) ?: ""

                            stateFactory.accumulateConfig(attrs2.changingConfigurations)

                            val pathData = attrs2.getString(1)

                            stateFactory.accumulateConfig(attrs2.changingConfigurations)

                            // A clip-path without pathData gets an empty node list, whereas a path
                            // without it throws.
                            val clipPathData = if (pathData == null) PlaybackStateUtils.emptyList else PathDataParser.createNodes(localPathParser, pathData)

                            attrs2.recycle()

                            val groupBlock = builder.isConsumed

                            if (groupBlock) {
                                ErrorReporter.report("ImageVector.Builder is single use, create a new instance " + "to create a new ImageVector")
                            }

                            // A clip path becomes an untransformed group (rotation 0, scale 1, no
                            // translation) carrying the clip data; it is pushed, so later siblings
                            // nest under it until the enclosing group ends.
                            groups.add(VectorImageSpec.Builder.GroupNode(clipName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipPathData, 512))
                            clipGroupCount = clipGroupCount + 1
                        }
                        "path" -> {
                            val attrs2 = AttributeUtils.obtainAttributes(resources, theme, iface, ContentTypeConverter.PATH_ATTRS)

                            stateFactory.accumulateConfig(attrs2.changingConfigurations)

                            // The check is on the raw XML; without pathData the path throws
                            // IllegalArgumentException and aborts the whole parse.
                            val pathData = AttributeUtils.hasAttribute(localParserState, "pathData")

                            if (pathData) {
                                val name = attrs2.getString(0)
                                stateFactory.accumulateConfig(attrs2.changingConfigurations)
                                val str = name ?: ""

                                val pathData2 = attrs2.getString(2)
                                stateFactory.accumulateConfig(attrs2.changingConfigurations)

                                // Path data is parsed into nodes with the path parser held by
                                // ParserState.
                                val clipPathData2 = if (pathData2 == null) PlaybackStateUtils.emptyList else PathDataParser.createNodes(localPathParser, pathData2)

                                // Holds the fillColor value at index 1, which feeds fillBrush
                                // below; strokeColor2 holds the stroke colour.
                                val strokeColor = AttributeUtils.readColorValue(attrs2, localParserState, theme, "fillColor", 1)

                                stateFactory.accumulateConfig(attrs2.changingConfigurations)

                                val fillAlpha = stateFactory.readFloat(attrs2, "fillAlpha", 12, 1.0f)
                                val strokeLineCap = AttributeUtils.readIntAttribute(attrs2, localParserState, "strokeLineCap", 8, -1)

                                stateFactory.accumulateConfig(attrs2.changingConfigurations)

                                // Cap values 1 and 2 pass through; a missing (-1) or any other
                                // value becomes 0.
                                val strokeLineCap2 = when (strokeLineCap) {
                                    1 -> 1
                                    2 -> 2
                                    else -> 0
                                }

                                val strokeLineJoin = AttributeUtils.readIntAttribute(attrs2, localParserState, "strokeLineJoin", 9, -1)

                                stateFactory.accumulateConfig(attrs2.changingConfigurations)

                                // A missing or unknown line join maps to 0.
                                val strokeLineJoin2 = when (strokeLineJoin) {
                                    1 -> 1
                                    2 -> 2
                                    else -> 0
                                }

                                // Defaults when absent: miter limit, stroke alpha, stroke width
                                // and trim end 1; trim offset and trim start 0.
                                val strokeMiterLimit = stateFactory.readFloat(attrs2, "strokeMiterLimit", 10, 1.0f)
                                val strokeColor2 = AttributeUtils.readColorValue(attrs2, localParserState, theme, "strokeColor", 3)

                                stateFactory.accumulateConfig(attrs2.changingConfigurations)

                                val strokeAlpha = stateFactory.readFloat(attrs2, "strokeAlpha", 11, 1.0f)
                                val strokeLineWidth = stateFactory.readFloat(attrs2, "strokeWidth", 4, 1.0f)
                                val trimPathEnd = stateFactory.readFloat(attrs2, "trimPathEnd", 6, 1.0f)
                                val trimPathOffset = stateFactory.readFloat(attrs2, "trimPathOffset", 7, 0.0f)
                                val trimPathStart = stateFactory.readFloat(attrs2, "trimPathStart", 5, 0.0f)
                                // fillType defaults to 0; any non-zero value becomes 1 below.
                                val pathFillType = AttributeUtils.readIntAttribute(attrs2, localParserState, "fillType", 13, 0)

                                stateFactory.accumulateConfig(attrs2.changingConfigurations)

                                attrs2.recycle()

                                val fillShader = strokeColor.shader
                                // A shader wins over a solid colour; colour 0 with no shader gives
                                // no brush, so that fill or stroke is not painted.
                                val fillBrush = if (fillShader != null || strokeColor.color != 0) {
                                    if (fillShader != null) ShaderFill(fillShader) else SolidFill(ColorSpaceConverter.toComposeColor(strokeColor.color))
                                } else null
                                val strokeShader = strokeColor2.shader
                                val strokeBrush = if (strokeShader != null || strokeColor2.color != 0) {
                                    if (strokeShader != null) ShaderFill(strokeShader) else SolidFill(ColorSpaceConverter.toComposeColor(strokeColor2.color))
                                } else null

                                val pathFillType2 = if (pathFillType != 0) 1 else 0

                                val groupBlock = builder.isConsumed

                                if (groupBlock) {
                                    ErrorReporter.report("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }

                                // The path is added to the children of the group getFromEnd
                                // returns rather than pushed, as paths hold no children.
                                val nodeVar = VectorPathData(
                                    str,
                                    clipPathData2,
                                    pathFillType2,
                                    fillBrush,
                                    fillAlpha,
                                    strokeBrush,
                                    strokeAlpha,
                                    strokeLineWidth,
                                    strokeLineCap2,
                                    strokeLineJoin2,
                                    strokeMiterLimit,
                                    trimPathStart,
                                    trimPathEnd,
                                    trimPathOffset)

                                (MediaCodecHelper.getFromEnd(1, groups) as VectorImageSpec.Builder.GroupNode).children.add(nodeVar)
                            } else {
                                throw IllegalArgumentException("No path data available")
                            }
                        }
                        "group" -> {
                            val attrs2 = AttributeUtils.obtainAttributes(resources, theme, iface, ContentTypeConverter.GROUP_ATTRS)

                            stateFactory.accumulateConfig(attrs2.changingConfigurations)

                            // Group attribute indices: 0 name, 1 and 2 the pivot pair read with
                            // plain getFloat, 3 and 4 scale, 5 rotation, 6 and 7 translation.
                            val rotation = stateFactory.readFloat(attrs2, "rotation", 5, 0.0f)
                            val pathData2 = attrs2.getFloat(1, 0.0f)
                            stateFactory.accumulateConfig(attrs2.changingConfigurations)
                            val groupPivotX = attrs2.getFloat(2, 0.0f)
                            stateFactory.accumulateConfig(attrs2.changingConfigurations)
                            val scaleX = stateFactory.readFloat(attrs2, "scaleX", 3, 1.0f)
                            val scaleY = stateFactory.readFloat(attrs2, "scaleY", 4, 1.0f)
                            val translateX = stateFactory.readFloat(attrs2, "translateX", 6, 0.0f)
                            val translateY = stateFactory.readFloat(attrs2, "translateY", 7, 0.0f)
                            val groupName = attrs2.getString(0)
                            stateFactory.accumulateConfig(attrs2.changingConfigurations)
                            val str2 = groupName ?: ""
                            attrs2.recycle()
                            val emptyList = PlaybackStateUtils.emptyList
                            val groupBlock2 = builder.isConsumed

                            if (groupBlock2) {
                                ErrorReporter.report("ImageVector.Builder is single use, create a new instance " + "to create a new ImageVector")
                            }

                            // A group starts with no clip path and is pushed; its children collect
                            // until its end tag pops it.
                            groups.add(VectorImageSpec.Builder.GroupNode(str2, rotation, pathData2, groupPivotX, scaleX, scaleY, translateX, translateY, emptyList, 512))
                        }
                    }
                }
            }
            // The parser advances once per iteration; exceptions from next propagate to the
            // caller.
            parser.next()
        }

        // The entry pairs the built vector with the config the caller passed.
        return ImageCache.ImageVectorEntry(builder.build(), config)
    }

    /** Loads the vector resource [resId] and remembers it until the id, resources, theme or configuration change. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun rememberVector(resId: Int, composer: Composer): VectorImageSpec {
        // The context comes from the LocalContext composition local, and its theme is part of the
        // reload check.
        val context = composer.consume(LocalContext)
        val resources = CommonUtils2.getResources2(composer)
        val theme = context.getTheme()

        val configBlock3 = resources.getConfiguration()

        // All four changed calls run on every composition, in the same order, which the composer's
        // slot comparison needs; a change in any one forces a reload.
        var skipBlock = composer.changed(resId)
        var configBlock2 = composer.changed(resources)
        var themeBlock = composer.changed(theme)

        var builderBlock = composer.changed(configBlock3)

        builderBlock = builderBlock or (skipBlock or configBlock2 or themeBlock)

        var current = composer.rememberedValue()

        // Composer.Empty means nothing is remembered yet, so the first composition always loads.
        if (builderBlock || current === Composer.Empty) {
            val value = TypedValue()
            // Resolving the resource value, with references followed, supplies the
            // changingConfigurations stored in the entry.
            resources.getValue(resId, value, true)

            val xmlResourceParser = resources.getXml(resId)
            var eventType = xmlResourceParser.next()

            // Skips ahead to the first START_TAG; reaching END_DOCUMENT first means there is no
            // root element, and the check below throws.
            while (eventType != 2 && eventType != 1) {
                eventType = xmlResourceParser.next()
            }

            if (eventType != 2) {
                throw XmlPullParserException("No start tag found")
            }

            // parseVector starts on the root start tag; only the image vector is remembered, and
            // the entry's config is dropped.
            current = parseVector(theme, resources, xmlResourceParser, value.changingConfigurations).imageVector

            composer.updateRememberedValue(current)
        }
        // The remembered value written by this function is always a VectorImageSpec, so the cast
        // matches it.
        return current as VectorImageSpec
    }
}
