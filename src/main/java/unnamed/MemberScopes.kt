/*
 * Extension functions on ClassDescriptor that hand member-scope lookup to MemberScopeProvider, one
 * with a type substitution and one with only a refiner.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

fun ClassDescriptor.getMemberScope(typeSubstitution: TypeSubstitution, kotlinTypeRefiner: KotlinTypeRefiner): MemberScope {
    return MemberScopeProvider.memberScopeOf(this, typeSubstitution, kotlinTypeRefiner)
}

fun ClassDescriptor.getSubstitutedMemberScope(kotlinTypeRefiner: KotlinTypeRefiner): MemberScope {
    return MemberScopeProvider.refinedMemberScopeOf(this, kotlinTypeRefiner)
}
