package unnamed

internal class TargetWrapper(private val target: DeclarationDescriptor)
