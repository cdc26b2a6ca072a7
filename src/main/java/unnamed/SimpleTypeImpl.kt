/*
 * Represents a non-error type with a fixed constructor, arguments, nullability and member scope,
 * and treats nullability and annotation changes as wrappers instead of state. makeNullable and
 * replaceAnnotations return this when nothing changes and otherwise wrap it, so this class always
 * reports an empty annotation list. The Generic overrides forward to the typed versions.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class SimpleTypeImpl(
    override val constructor: TypeConstructor,
    override val arguments: List<TypeProjection>,
    private val isMarkedNullable: Boolean,
    private val memberScope: MemberScope,
    private val refinedTypeFactory: (KotlinTypeRefiner) -> KotlinType2?
) : KotlinType2() {

    init {
        // Construction fails fast on an error scope, so every instance has a usable member scope.
        if (memberScope is ErrorUtils.ErrorScope) {
            throw IllegalStateException("SimpleTypeImpl should not be created for error type: $memberScope\n$constructor")
        }
    }

    override fun isMarkedNullable(): Boolean = isMarkedNullable

    override fun replaceAnnotations(newAnnotations: AnnotationList): KotlinType2 =
        if (newAnnotations.isEmpty()) this else AnnotatedSimpleType(this, newAnnotations)

    override fun makeNullableGeneric(nullable: Boolean): UnwrappedType = makeNullable(nullable)

    /**
     * With isMarkedNullable false, makeNullable(false) returns this and makeNullable(true) returns
     * a NullableSimpleType wrapping it.
     */
    override fun makeNullable(nullable: Boolean): KotlinType2 = when {
        nullable == isMarkedNullable -> this
        nullable -> NullableSimpleType(this)
        else -> NotNullSimpleType(this)
    }

    override fun refineGeneric(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType = refine(kotlinTypeRefiner)

    // Falls back to this type when the factory yields no refined type
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType2 = refinedTypeFactory.invoke(kotlinTypeRefiner) ?: this

    override fun replaceAnnotationsGeneric(newAnnotations: AnnotationList): UnwrappedType = replaceAnnotations(newAnnotations)

    override fun getAnnotations(): AnnotationList = AnnotationList.Companion.getEmpty()

    override fun getMemberScope(): MemberScope = memberScope
}
