/*
 * Holds settings for a JBox2D gear joint: the two existing joints it couples, the ratio between
 * them, and the GEAR type passed up.
 */
package unnamed;

import org.jbox2d.dynamics.joints.Joint;
import org.jbox2d.dynamics.joints.JointType;

public class GearJointDef extends JointRecord
{
    public Joint jointA;
    public Joint jointB;
    public float ratio;
    
    public GearJointDef() {
        super(JointType.GEAR);
        this.jointA = null;
        this.jointB = null;
    }
}
