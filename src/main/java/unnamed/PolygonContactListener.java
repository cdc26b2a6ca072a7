/*
 * Extends JBox2D's Contact for one fixture pair: evaluate casts fixture A's shape to PolygonShape
 * and fixture B's to CircleShape, then fills the manifold through the pool's collision routine.
 */
package unnamed;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.contacts.Contact;
import org.jbox2d.pooling.IWorldPool;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Transform;

/**
 * 圆形物体碰撞监听器
 */
public class PolygonContactListener extends Contact {

    public PolygonContactListener(IWorldPool callback) {
        super(callback);
    }

    @Override
    public void evaluate(Manifold manifold, Transform transformA, Transform transformB) {
        // Fixture order matters: A must hold a polygon and B a circle, or the casts throw
        // ClassCastException.
        pool.getCollision().collidePolygonAndCircle(manifold,
                //获取碰撞的形状
                (PolygonShape) m_fixtureA.getShape(), transformA,
                (CircleShape) m_fixtureB.getShape(), transformB);
    }

    @Override
    public void init(Fixture fixtureA, int indexA, Fixture fixtureB, int indexB) {
        super.init(fixtureA, indexA, fixtureB, indexB);
    }
}
