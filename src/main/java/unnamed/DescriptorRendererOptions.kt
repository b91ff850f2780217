/*
 * Setters that configure a descriptor renderer. Some take a modifier set, a parameter-name policy,
 * excluded annotation classes, an annotation filter or a rendering format, while others take no
 * argument.
 */
package unnamed

import java.util.LinkedHashSet
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat

/**
 * Renderers are configurable using this options interface.
 */
interface DescriptorRendererOptions {
    fun setDebugMode()

    fun setVerbose()

    fun setWithDefinedIn()

    fun setModifiers(modifiers: Set<DescriptorRendererModifier>)

    fun setParameterNameRenderingPolicy(policy: ParameterNameRenderingPolicy)

    fun setExcludedAnnotationClasses(classes: LinkedHashSet<*>)

    fun setTextFormatString()

    /**
     * Accepts null as well as a filter.
     */
    fun setAnnotationFilter(filter: AnnotationFilter?)

    fun setRenderingFormat(format: RenderingFormat)

    fun setRenderCompanionObjectName()

    fun setAnnotationArgumentsRendered()

    /**
     * Returns qualified names, not the raw classes that the excluded-annotation setter takes.
     */
    fun getExcludedTypeAnnotationClasses(): Set<QualifiedName>

    fun setAnnotationsRendered()
}
