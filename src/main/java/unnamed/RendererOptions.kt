/*
 * Describes the settings a descriptor renderer accepts: most options are write-only setters, a few
 * are read-only flags, and the annotation arguments policy is both settable and the source of two
 * derived flags.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.renderer.AnnotationArgumentsRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat

interface RendererOptions {
    fun setDebugMode(debugMode: Boolean)

    fun setRenderingFormat(format: RenderingFormat)

    var annotationArgumentsPolicy: AnnotationArgumentsRenderingPolicy

    fun setParameterNameRenderingPolicy(policy: ParameterNameRenderingPolicy)

    fun setReceiverAfterName(receiverAfterName: Boolean)

    fun setModifiers(newValue: Set<DescriptorRendererModifier>)

    fun setWithDefinedIn(withDefinedIn: Boolean)

    fun setWithSourceFile(withSourceFile: Boolean)


    /**
     * Both annotation flags read the current policy on every access, so changing
     * annotationArgumentsPolicy changes them at once with no separate setter.
     */
    val isIncludeAnnotationArguments: Boolean
        get() = annotationArgumentsPolicy.includeAnnotationArguments

    val isIncludeEmptyAnnotationArguments: Boolean
        get() = annotationArgumentsPolicy.includeEmptyAnnotationArguments

    fun setEnhancedTypes(enhancedTypes: Boolean)

    fun setTypeNormalizer(normalizer: (KotlinType) -> KotlinType)

    fun setExcludedTypeAnnotationClasses(classes: Set<FqName>)

    /**
     * Implementers expose these three values for reading only; the interface offers no way to set
     * them.
     */
    val isVerbose: Boolean

    val isNormalizedNames: Boolean

    val excludedAnnotationClasses: Set<FqName>

    fun setOverrideRenderingPolicy(overrideRenderingPolicy: Boolean)

    fun setPrimaryConstructorParameters(value: Boolean)

    fun setDefaultParameterValues(value: Boolean)
}
