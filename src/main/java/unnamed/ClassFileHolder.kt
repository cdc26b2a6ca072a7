/*
 * Pairs a binary class with its optional proto data, pre-release flag and ABI stability as a
 * ClassMetadataSource. Its description and toString are built from the binary class, and its
 * source is always NO_SOURCE_FILE.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerAbiStability

internal class ClassFileHolder(
    private val binaryClass: ClassDescriptor3,
    private val classProto: ClassProtoHolder<ClassProtoData>?,
    private val isPreRelease: Boolean,
    private val abiStability: DeserializedContainerAbiStability
) : ClassMetadataSource {
    override fun toString() = "${ClassFileHolder::class.java.simpleName}: $binaryClass"
    override fun getClassDescription() = "Class '${binaryClass.getClassHeader().classId.asString()}'"

    /** Binary representation of the corresponding class file */
    fun getBinaryClass() = binaryClass

    override fun getSource() = SourceElement.NO_SOURCE_FILE
}
