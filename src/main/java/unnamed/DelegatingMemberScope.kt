/*
 * Implements MemberScope by forwarding every lookup, name query and lookup record to the scope a
 * subclass supplies as workerScope. Subclasses override only what they need to change, and
 * actualScope follows nested delegating scopes down to the innermost one that does its own work.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

abstract class DelegatingMemberScope : MemberScope {

    abstract val workerScope: MemberScope

    /**
     * Recurses through each wrapping layer, so A wrapping B wrapping a plain scope C yields C; the
     * chain must end in a non-delegating scope.
     */
    val actualScope: MemberScope
        get() = if (workerScope is DelegatingMemberScope)
            (workerScope as DelegatingMemberScope).actualScope
        else
            workerScope

    override fun recordLookup(name: Name, location: LookupLocation) = workerScope.recordLookup(name, location)

    override fun getFunctionNames() = workerScope.getFunctionNames()

    override fun getVariableNames() = workerScope.getVariableNames()

    override fun getContributedFunctions(name: Name, location: LookupLocation) =
            workerScope.getContributedFunctions(name, location)

    override fun getContributedVariables(name: Name, location: LookupLocation) =
            workerScope.getContributedVariables(name, location)

    override fun getContributedClassifier(name: Name, location: LookupLocation) =
            workerScope.getContributedClassifier(name, location)

    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean) =
            workerScope.getContributedDescriptors(kindFilter, nameFilter)

    override fun getClassifierNames(): Set<Name>? = workerScope.getClassifierNames()
}
