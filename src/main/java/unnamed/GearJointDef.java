package unnamed;

import org.jbox2d.dynamics.joints.JointType;

public class GearJointDef extends JointRecord
{
    public JointNode jointA;
    public JointNode jointB;
    public float ratio;
    
    public GearJointDef() {
        super(JointType.GEAR);
        this.jointA = null;
        this.jointB = null;
    }
}
