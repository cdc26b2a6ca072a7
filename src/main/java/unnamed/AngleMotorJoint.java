/*
 * Holds the settings for a JBox2D motor joint and can set its target offsets from two bodies'
 * current pose. initialize stores both bodies, puts bodyB's position into bodyA's local frame as
 * the linear offset, and stores the angle difference as the angular offset.
 */
package unnamed;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.joints.JointType;

public class AngleMotorJoint extends JointRecord {
    public final Vec2 linearOffset;
    public float angularOffset;
    public float maxForce;
    public float maxTorque;
    public float correctionFactor;
    public AngleMotorJoint() {
        super(JointType.MOTOR);
        this.linearOffset = new Vec2();
        this.angularOffset = 0.0F;
        this.maxForce = 1.0F;
        this.maxTorque = 1.0F;
        this.correctionFactor = 0.3F;
    }

    public void initialize(Body bodyA, Body bodyB) {
        this.bodyA = bodyA;
        this.bodyB = bodyB;
        Vec2 position = bodyB.getPosition();
        // position of bodyB expressed in bodyA's local frame
        this.bodyA.toLocalPoint(position, this.linearOffset);
        float angleA = this.bodyA.getAngle();
        float angleB = this.bodyB.getAngle();
        // Relative angle of B to A: angleA 0.5 and angleB 1.2 give an offset of 0.7 radians.
        this.angularOffset = angleB - angleA;
    }
}
