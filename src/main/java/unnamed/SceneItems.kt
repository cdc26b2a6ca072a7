package unnamed

fun ClassifierHolder.getItems(): Collection<KotlinType> =
    listOf(
        types.anyType,
        types.stringType,
        types.intType,
        types.booleanType
    )
