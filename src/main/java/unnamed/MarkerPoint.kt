/*
 * Holds a point's coordinates and index, plus an optional physics Body.
 */
package unnamed

import org.jbox2d.dynamics.Body

class MarkerPoint(var x: Float, var y: Float, val index: Int) {

    /**
     * Stays null until attachIcon is called.
     */
    var icon: Body? = null
        private set

    fun attachIcon(icon: Body) {
        this.icon = icon
    }

}
