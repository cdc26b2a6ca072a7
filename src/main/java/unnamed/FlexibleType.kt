/*
 * Models a type bounded by a lower and an upper KotlinType2. Its annotations, dynamic flag,
 * constructor, arguments and member scope are all forwarded to the subclass's delegate. toString
 * uses the debug renderer, and subclasses supply renderType.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer

abstract class FlexibleType(
    val lowerBound: KotlinType2,
    val upperBound: KotlinType2,
) : UnwrappedType(), FlexibleTypeMarker {

    override val annotations: AnnotationList
        get() = delegate.annotations

    override fun toString(): String {
        return DescriptorRenderer.DEBUG_TEXT.renderType(this)
    }

    /**
     * The forwarding getters read this on every access, so it must be available before any of them
     * is used.
     */
    abstract val delegate: KotlinType2

    abstract fun renderType(
        renderer: DescriptorRenderer,
        options: RendererOptions
    ): String

    override val isDynamic get() = delegate.isDynamic
    override val constructor get() = delegate.constructor
    override val arguments get() = delegate.arguments
    override val memberScope get() = delegate.memberScope
}
