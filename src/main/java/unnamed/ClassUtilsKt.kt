/*
 * Reports true only for class descriptors whose modality is FINAL and whose kind is not an enum
 * class.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

internal fun ClassDescriptor.isFinalNonEnum(): Boolean = this.modality == Modality.FINAL && this.kind != ClassKind.ENUM_CLASS
