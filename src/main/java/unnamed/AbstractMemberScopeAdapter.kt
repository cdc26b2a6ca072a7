/*
 * Gives a MemberScope base in which every lookup returns an empty collection or null, so
 * subclasses override only what they contribute. The function and variable name sets are built
 * from getContributedDescriptors, so overriding that one method also feeds both name sets.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.alwaysTrue

abstract class AbstractMemberScopeAdapter : MemberScope {

    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? =
            null

    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<PropertyDescriptor> =
            listOf()

    /**
     * Names are gathered into a LinkedHashSet, so they keep encounter order and overloads with the
     * same name collapse to one entry. With the default empty descriptors, the result is an empty
     * set.
     */
    override fun getFunctionNames(): Set<Name> =
            getContributedDescriptors(DescriptorKindFilter.FUNCTIONS, alwaysTrue())
                    .filterIsInstance<FunctionDescriptor>()
                    .mapTo(LinkedHashSet()) { it.name }

    override fun getVariableNames(): Set<Name> =
            getContributedDescriptors(DescriptorKindFilter.VARIABLES, alwaysTrue())
                    .filterIsInstance<PropertyDescriptor>()
                    .mapTo(LinkedHashSet()) { it.name }

    override fun getClassifierNames(): Set<Name>? =
            null

    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<FunctionDescriptor> =
            listOf()

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationDescriptor> =
            listOf()

}
