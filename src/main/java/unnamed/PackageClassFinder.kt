package unnamed

/**
 * Resolves a class by scanning the package's fragments in order and returning data from the first
 * deserialized fragment that knows it, else null.
 */
class PackageClassFinder(private val packageFragmentProvider: PackageFragmentProvider) : ClassResolver {
    override fun findClass(classId: ClassId): ClassData? {
        for (fragment in PackageFragments.getPackageFragments(packageFragmentProvider, classId.packageFqName)) {
            if (fragment !is DeserializedPackageFragment) continue
            val data = fragment.classDataFinder.findClass(classId) ?: continue
            return data
        }
        return null
    }
}
