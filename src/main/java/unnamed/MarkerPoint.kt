package unnamed

class MarkerPoint(var x: Float, var y: Float, val index: Int) {

    var icon: PhysicsBody? = null
        private set

    fun attachIcon(icon: PhysicsBody) {
        this.icon = icon
    }

}
