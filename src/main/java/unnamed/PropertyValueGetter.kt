package unnamed

import kotlin.reflect.KProperty

/**
 * Reads the value of a delegated property for the given receiver.
 */
@SinceKotlin("1.4")
public interface PropertyValueGetter<T, out V> {
    public fun getValue(thisRef: T, property: KProperty<*>): V
}
