/*
 * A read-only delegate contract in which getValue supplies the property's value.
 */
package unnamed

import kotlin.reflect.KProperty

interface PropertyDelegate<in T, out V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
