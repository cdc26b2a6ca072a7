package unnamed;

import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Transform;

/**
 * 圆形物体碰撞监听器
 */
public class PolygonContactListener extends ContactListenerAdapter {

    public PolygonContactListener(ContactCallback callback) {
        super(callback);
    }

    @Override
    public void onCollide(Manifold manifold, Transform transformA, Transform transformB) {
        pool.getCollision().collide(manifold,
                //获取碰撞的形状
                (CircleShape) firstFixture.getShape(), transformA,
                (PolygonShape) secondFixture.getShape(), transformB);
    }

    @Override
    public void onContact(Fixture fixtureA, int indexA, Fixture fixtureB, int indexB) {
        super.onContact(fixtureA, indexA, fixtureB, indexB);
    }
}
