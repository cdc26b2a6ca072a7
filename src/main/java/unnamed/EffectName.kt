/*
 * Data class wrapping one effect name string, with value-based equality and copying.
 */
package unnamed

data class EffectName(
    val effectName: String,
) {

}
