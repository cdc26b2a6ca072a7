/*
 * Holds a mutable position vector plus separate float X and Y offsets.
 */
package unnamed;

import org.jbox2d.common.Vec2;

public class BodyState {
    public final Vec2 position = new Vec2();
    public float offsetX;
    public float offsetY;
}
