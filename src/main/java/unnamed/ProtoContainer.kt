/*
 * Pairs a class or package read from Kotlin metadata protobuf with the name resolver, type table
 * and source used to read it. Callers branch on the sealed subtype and can always get a fully
 * qualified name. Class containers also link to their outer class container.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

sealed class ProtoContainer(
    val nameResolver: NameResolver,
    val typeTable: TypeTable,
    val source: BaseAdInterface?
) {
    abstract val fqName: FqName

    class ProtoClassContainer(
        val classProto: ProtoBuf.Class,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        source: BaseAdInterface?,
        val outerClass: ProtoClassContainer?
    ) : ProtoContainer(nameResolver, typeTable, source) {
        val classId: ClassId = ClassIdFactory.create(nameResolver, classProto.fqName)

        /**
         * Unrecognised or absent kind flags fall back to an ordinary class.
         */
        val kind: ProtoBuf.Class.Kind = ClassFlags.kind.get(classProto.flags) ?: ProtoBuf.Class.Kind.CLASS

        val isInner: Boolean = ClassFlags.isInner.get(classProto.flags)

        override val fqName: FqName
            get() = classId.asSingleFqName()
    }

    class ProtoPackageContainer(
        override val fqName: FqName,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        source: BaseAdInterface?
    ) : ProtoContainer(nameResolver, typeTable, source)

    override fun toString(): String {
        return javaClass.simpleName + ": " + fqName
    }
}
