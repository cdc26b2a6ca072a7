/*
 * Wraps a VisibilityDelegate as a BaseVisibility, taking its name from the delegate and exposing
 * the delegate itself.
 */
package unnamed

abstract class DelegatingDescriptorVisibility(
    private val delegate: VisibilityDelegate
) : BaseVisibility() {

    override val name: String get() = delegate.name

    override fun normalize(): BaseVisibility {
        // Normalizes the delegate first, then maps that result back to a BaseVisibility through
        // VisibilityMapper.
        return VisibilityMapper.toDescriptorVisibility(delegate.normalize())
    }

    override fun getDelegate(): VisibilityDelegate = delegate
}
