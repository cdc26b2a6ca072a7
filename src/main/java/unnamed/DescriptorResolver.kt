/*
 * Resolves descriptors from the Kotlin reflection internals in two ways: by walking up a
 * declaration's chain of containers, and by finding a class from a fully qualified name. The name
 * lookup tries package scopes first and nested-class scopes second. Both lookups recurse up the
 * container or name chain and return null when nothing matches.
 */
@file:JvmName("DescriptorResolver")

package unnamed

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

fun findContainingClass(descriptor: DeclarationDescriptor): ClassifierDescriptor? {
    val containing = descriptor.containingDeclaration
    if (containing == null) {
        return null
    }
    if (descriptor is ModuleDescriptor) {
        return null
    }
    // Climbs the containers until it reaches one whose own container is a module, and returns that
    // one only if it is a classifier; otherwise the result is null.
    val result = if (!isTopLevelDeclaration(containing)) findContainingClass(containing) else containing as? ClassifierDescriptor
    return result
}

fun isTopLevelDeclaration(descriptor: DeclarationDescriptor): Boolean {
    return descriptor.containingDeclaration is ModuleDescriptor
}

fun resolveClassByFqName(holder: ModuleDescriptor, fqName: FqName, lookupLocation: LookupLocation): ClassDescriptor? {
    var classDescriptor: ClassDescriptor? = null
    val isRoot = fqName.isRoot()
    // The root name has no parent or short name, so it ends the recursion with null.
    if (isRoot) {
        return null
    }
    val parentName = fqName.parent()
    val packageScope = holder.getPackage(parentName).memberScope
    val shortName = fqName.shortName()
    val classifier = packageScope.getContributedClassifier(shortName, lookupLocation)
    if (classifier is ClassDescriptor) {
        classDescriptor = classifier
    }
    if (classDescriptor != null) {
        return classDescriptor
    }
    // Not found in the package: try it as a nested class of the parent name
    val outerName = fqName.parent()
    // Example: if a.b.C is not found in package a.b, then a.b is resolved as a class (package a,
    // name b), and C is looked up among that class's inner classes.
    val outerClass = resolveClassByFqName(holder, outerName, lookupLocation)
    if (outerClass == null) {
        val nestedClassifier: ClassifierDescriptor? = null
        return if (nestedClassifier is ClassDescriptor) nestedClassifier else null
    }
    val innerScope = outerClass!!.unsubstitutedInnerClassesScope
    val nestedName = fqName.shortName()
    val nestedClassifier = innerScope.getContributedClassifier(nestedName, lookupLocation)
    return if (nestedClassifier is ClassDescriptor) nestedClassifier else null
}
