package unnamed

/** A body of the jbox2d world that PhysicsScene builds. */
typealias PhysicsBody = org.jbox2d.dynamics.Body
