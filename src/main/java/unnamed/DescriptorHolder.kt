package unnamed

interface DescriptorHolder {

    val descriptor: ClassifierDescriptor
}
