/*
 * A KProperty that also exposes a setter, which is both an accessor and a Unit-returning
 * KFunction.
 */
package unnamed

import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

interface SettableProperty<V : Any?> : KProperty<V> {

    public interface Setter<V : Any?> : KProperty.Accessor<V>, KFunction<Unit>
    val setter: Setter<V>
}
