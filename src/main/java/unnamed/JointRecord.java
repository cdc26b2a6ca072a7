/*
 * Plain mutable record of a JBox2D joint's type, its two bodies, attached user data and whether
 * the connected bodies may collide.
 */
package unnamed;

import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.joints.JointType;

public class JointRecord {
    public JointType jointType;
    public Object userData;

    public Body bodyA;
    public Body bodyB;
    public boolean collideConnected;

    /**
     * Only the joint type is supplied; both bodies and the user data start null and collision
     * between connected bodies starts off.
     */
    public JointRecord(JointType jtype) {
        this.jointType = jtype;
        this.userData = null;
        this.bodyA = null;
        this.bodyB = null;
        this.collideConnected = false;

    }
}
