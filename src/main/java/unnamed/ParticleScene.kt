package unnamed

import org.jbox2d.common.Vec2

/**
 * The falling elements of the landing wallpaper: one physics body per [MarkerPoint] in a walled box the size of
 * the surface; the device's tilt pushes them and each frame steps the world and maps the bodies to GL space.
 */
class ParticleScene {
    private val physics = PhysicsScene()
    private var radius = 30f

    fun setDensity(density: Float) {
        radius = 30f * density
    }

    /** A new world walled to [width] x [height] pixels. */
    fun setSize(width: Int, height: Int) = physics.createWalls(width, height)

    /** A body for [point], dropped in at its pixel position. */
    fun add(point: MarkerPoint) = point.attachIcon(physics.createDynamicBody(point.x, point.y, radius))

    fun place(point: MarkerPoint) = add(point)

    /** Pushes [point]'s body with the tilt ([x], [y]). */
    fun move(x: Float, y: Float, point: MarkerPoint) {
        point.icon?.let { it.applyForceToCenter(Vec2(x, y).mulLocal(it.mass)) }
    }

    /** Advances the world one step. */
    fun reset() = physics.step()

    /** Moves [point] to its body's place, in GL coordinates. */
    fun prepare(point: MarkerPoint) {
        val position = physics.getBodyPosition(point.icon) ?: return
        point.x = physics.normalizeY(position[0])
        point.y = physics.mapValue(position[1])
    }

    fun select(point: MarkerPoint) = prepare(point)
}
