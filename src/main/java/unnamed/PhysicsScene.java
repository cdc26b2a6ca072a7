/*
 * Runs a JBox2D world of circles bouncing inside a box sized to a pixel view. createWalls builds a
 * fresh world and four static walls, and createDynamicBody adds circles with the current material
 * settings. step advances by a fixed 1/120 s, and the getters convert positions back to pixels and
 * angles to degrees, at 50 pixels per meter. A world must exist before createDynamicBody is
 * called, and the setters only affect fixtures created afterwards.
 */
package unnamed;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import java.util.Random;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public class PhysicsScene {
    private final Random random = new Random();
    private World world;
    private float timeStep = 1.0f/120.0f;
    private int velocityIterations = 5;
    private int positionIterations = 20;
    private float restitution = 0.5f;
    private float density = 0.8f;
    private float friction = 0.5f;
    private int viewHeight;
    private int viewWidth;
    private float pixelsPerMeter = 50.0f;

    private float toPixels(float value) {
        return value * pixelsPerMeter;
    }

    private float toMeters(float pixels) {
        return pixels / pixelsPerMeter;
    }

    public void createWorld() {
        // Positive y gravity pulls toward larger y, matching screen coordinates; calling again
        // discards the old world and all its bodies.
        world = new World(new Vec2(0, 10.0f));
    }

    public void createWalls(int width, int height) {
        createWorld();
        this.viewWidth = width;
        this.viewHeight = height;
        BodyDef wallBodyDef = new BodyDef();
        wallBodyDef.type = BodyType.STATIC;
        PolygonShape wallBox = new PolygonShape();
        // Always 1 m (50 px); setAsBox takes half-sizes, so each wall is 2 m thick and the side
        // walls span from minus to plus the view height.
        float wallThickness = toMeters(pixelsPerMeter);
        wallBox.setAsBox(wallThickness, toMeters(viewHeight));
        FixtureDef wallFixtureDef = new FixtureDef();
        wallFixtureDef.shape = wallBox;
        wallFixtureDef.restitution = restitution;
        wallFixtureDef.density = density;
        wallFixtureDef.friction = friction;
        // Centred one half-thickness outside x=0, so the inner face lies exactly on the view edge;
        // the other three walls mirror this.
        wallBodyDef.position.set(-wallThickness, 0);
        world.createBody(wallBodyDef).createFixture(wallFixtureDef);
        wallBodyDef.position.set(toMeters(viewWidth) + wallThickness, 0);
        world.createBody(wallBodyDef).createFixture(wallFixtureDef);
        wallBox.setAsBox(toMeters(viewWidth), wallThickness);
        wallFixtureDef.shape = wallBox;
        wallBodyDef.position.set(0, -wallThickness);
        world.createBody(wallBodyDef).createFixture(wallFixtureDef);
        wallBodyDef.position.set(0, toMeters(viewHeight) + wallThickness);
        world.createBody(wallBodyDef).createFixture(wallFixtureDef);
    }

    public void setRestitution(float restitution) {
        this.restitution = restitution;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setFriction(float friction) {
        this.friction = friction;
    }

    public Body createDynamicBody(float x, float y, float radius) {
        BodyDef circleBodyDef = new BodyDef();
        circleBodyDef.type = BodyType.DYNAMIC;
        Shape circleShape = new CircleShape();
        circleShape.setRadius(toMeters(radius));
        FixtureDef circleFixtureDef = new FixtureDef();
        circleFixtureDef.shape = circleShape;
        circleFixtureDef.restitution = restitution;
        circleFixtureDef.density = density;
        circleFixtureDef.friction = friction;
        // x and y are the circle's top-left corner in pixels, e.g. x=100 with radius 25 puts the
        // centre at 125 px, i.e. 2.5 m.
        circleBodyDef.position.set(toMeters(x + radius), toMeters(y + radius));
        Body body = world.createBody(circleBodyDef);
        body.createFixture(circleFixtureDef);
        // Each component is in [0,1) m/s, so circles start drifting toward larger x and y.
        body.setLinearVelocity(new Vec2(random.nextFloat(), random.nextFloat()));
        return body;
    }

    public void step() {
        if (world != null) {
            world.step(timeStep, velocityIterations, positionIterations);
        }
    }

    public float[] getBodyPosition(Body body) {
        if (body != null) {
            return new float[]{toPixels(body.getPosition().x), toPixels(body.getPosition().y)};
        }
        return null;
    }

    public float getBodyAngle(Body body) {
        if (body != null) {
            double angle = body.getAngle();
            // Radians to degrees; % keeps the sign, e.g. -7 rad is -401.07 degrees, giving -41.07.
            float angleDegrees = (float) (angle / Math.PI * 180.0f % 360);
            return angleDegrees;
        }
        return 0.0f;
    }

    /**
     * Maps y against the view height: 0 gives 4, viewHeight/2 gives 1.5 and viewHeight gives -1.
     */
    public float mapValue(float mf1) {
        mf1 /= viewHeight;
        mf1 -= 1;
        mf1 = -(mf1 * 5) - 1.0f;
        return mf1;
    }

    /**
     * Divides by viewWidth: 0 gives -1.16 and viewWidth gives 1.158.
     */
    public float normalizeY(float icoord) {
        return icoord / viewWidth * 2.318f - 1.16f;
    }

    public float getRestitution() {
        return restitution;
    }

    public float getDensity() {
        return density;
    }

    public float getFriction() {
        return friction;
    }
}
