/*
 * Merges several member scopes into one by forwarding every query to each inner scope in list
 * order. The name queries build a fresh ArrayList by concatenating each scope's list, so the same
 * name from two scopes appears twice. The descriptor queries hand the caller's own result
 * collection to every scope, and each scope appends to it. With an empty list, every query yields
 * nothing.
 */
package unnamed

public class ChainedMemberScope(inner: List<MemberScope>) : MemberScope {

    private val innerScopes: List<MemberScope> = inner

    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> {
        val result = ArrayList<Name>()
        innerScopes.forEach { result.addAll(it.getFunctionNames(thisDescriptor)) }
        return result
    }

    override fun getContributedVariables(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<FunctionDescriptor>
    ) {
        innerScopes.forEach { it.getContributedVariables(thisDescriptor, name, result) }
    }


    override fun getContributedFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<FunctionDescriptor>
    ) {
        innerScopes.forEach { it.getContributedFunctions(thisDescriptor, name, result) }
    }

    override fun collectContributedDescriptors(
        thisDescriptor: ClassDescriptor,
        result: MutableList<DeclarationDescriptor>
    ) {
        innerScopes.forEach { it.collectContributedDescriptors(thisDescriptor, result) }
    }

    override fun getVariableNames(thisDescriptor: ClassDescriptor): List<Name> {
        val result = ArrayList<Name>()
        innerScopes.forEach { result.addAll(it.getVariableNames(thisDescriptor)) }
        return result
    }
}
