package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.想想想想畅转转玩玩转

abstract class AbstractMemberScopeAdapter : MemberScope {

    override fun 想玩畅玩想想玩玩畅玩(name: Name, location: LookupLocation): ClassifierDescriptor? =
            null

    override fun 玩畅畅想畅转畅畅想转(name: Name, location: LookupLocation): Collection<PropertyDescriptor> =
            listOf()

    override fun 想畅畅畅转(): Set<Name> =
            畅转转想转畅想玩想畅(DescriptorKindFilter.FUNCTIONS, 想想想想畅转转玩玩转())
                    .filterIsInstance<FunctionDescriptor>()
                    .mapTo(LinkedHashSet()) { it.name }

    override fun 转想玩畅想(): Set<Name> =
            畅转转想转畅想玩想畅(DescriptorKindFilter.VARIABLES, 想想想想畅转转玩玩转())
                    .filterIsInstance<FunctionDescriptor>()
                    .mapTo(LinkedHashSet()) { it.name }

    override fun 转畅转畅玩玩玩想畅(): Set<Name>? =
            null

    override fun 想想想想畅转转玩玩转(name: Name, location: LookupLocation): Collection<FunctionDescriptor> =
            listOf()

    override fun 畅转转想转畅想玩想畅(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationDescriptor> =
            listOf()

}
