/*
 * Builds property descriptors from serialized metadata, keeping the proto, name resolver, type
 * table and version-requirement table alongside the ordinary descriptor state. Copies carry those
 * tables over unchanged, so a copied property still reads its data from the same proto.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/**
 * A property descriptor backed by a serialized [ProtoBuf.Property].
 */
class DeserializedProperty(
    containingDeclaration: DeclarationDescriptor,
    original: PropertyDescriptor?,
    annotations: AnnotationList,
    modality: Modality,
    visibility: BaseVisibility,
    isVar: Boolean,
    name: Name,
    kind: CallableMemberDescriptor.Kind,
    isLateInit: Boolean,
    isConst: Boolean,
    isExternal: Boolean,
    isExpect: Boolean,
    isActual: Boolean,
    override val proto: ProtoBuf.Property,
    override val nameResolver: NameResolver,
    override val typeTable: TypeTable,
    val versionRequirementTable: VersionRequirementTable,
    override val containerSource: BaseIcon?
) : BasePropertyDescriptor(
    containingDeclaration, original, annotations, modality, visibility, isVar,
    name, kind, BaseAdInterface.NO_SOURCE, isLateInit, isConst, isActual, false, isExternal, isExpect
), DeserializedMember {

    /**
     * Answers from the proto's flag bits through IS_EXTERNAL_PROPERTY, not from the isExternal
     * constructor argument passed to the base class.
     */
    override fun isExternal(): Boolean =
        ClassFlags.IS_EXTERNAL_PROPERTY.get(proto.flags)

    override fun copy(
        newOwner: DeclarationDescriptor,
        newModality: Modality,
        newVisibility: BaseVisibility,
        original: PropertyDescriptor?,
        kind: CallableMemberDescriptor.Kind,
        newName: Name,
        source: BaseAdInterface
    ): BasePropertyDescriptor {
        // Owner, modality, visibility, original, kind and name come from the arguments. The source
        // argument is not forwarded, because the constructor always hands NO_SOURCE to the base.
        return DeserializedProperty(
            newOwner, original, annotations, newModality, newVisibility, isVar, newName, kind,
            isLateInit, isConst, isExternal(), isExpect, isActual,
            proto, nameResolver, typeTable, versionRequirementTable, containerSource
        )
    }
}
