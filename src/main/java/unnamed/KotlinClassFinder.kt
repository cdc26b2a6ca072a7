/*
 * Declares lookups that return class content either as a binary class descriptor or as file
 * content. getBinaryClass unwraps the first case and gives null for the second.
 */
package unnamed

interface KotlinClassFinder : ClassFinderBase {
    fun findKotlinClass(request: AdRequest3): KotlinClassContent?
    fun findKotlinClassOrContent(classId: ClassId): KotlinClassContent?


    sealed class KotlinClassContent {
        fun getBinaryClass(): ClassDescriptor3? {
            return if (this is BinaryClassContent) this.kotlinJvmBinaryClass else null
        }


        class BinaryClassContent(
            val kotlinJvmBinaryClass: ClassDescriptor3, private val classBytes: ByteArray? = null
        ) : KotlinClassContent()

        class FileContent : KotlinClassContent() {
            /**
             * This is always an empty array in the code shown.
             */
            val bytes: ByteArray =  ByteArray(0)
        }
    }
}
