/*
 * Helpers over Kotlin reflection descriptors: they test whether a member is an enhanced Java
 * method with erased parameters, map a source visibility to a descriptor visibility through
 * VisibilityConverter, and check the report level for strict-mode annotations.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor

internal fun isEnhancedJavaMethod(memberDescriptor: CallableMemberDescriptor): Boolean {
    // The user-data lookup may return null, so comparing with true treats a missing flag as false.
    return memberDescriptor is EnhancedCallableDescriptor && (memberDescriptor.getUserData(JavaMethodDescriptor.HAS_ERASED_VALUE_PARAMETERS) == true)
}

internal val SourceVisibility.toDescriptorVisibility: VisibilityDescriptor
    get() = VisibilityConverter.toDescriptorVisibility(this)

// True when the report level configured for the strict-mode annotations is STRICT
internal fun isStrictReportLevel(javaTypeEnhancementState: JavaTypeEnhancementState): Boolean {
    return javaTypeEnhancementState.getGetReportLevelForAnnotation().invoke(ReportLevelKeys.strictModeKey()) == ReportLevel.STRICT
}
