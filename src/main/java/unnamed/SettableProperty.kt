package unnamed

interface SettableProperty<V : Any?> : KProperty<V> {

    public interface Setter<V : Any?> : KProperty.PropertyBaseSetter<V>, CallableMember<Unit>
    val setter: Setter<V>
}
