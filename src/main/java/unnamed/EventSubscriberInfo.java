/*
 * Holds one event delivery to a subscriber: the bus, the subscriber object, the event and the
 * reflective Method to call. All four are final and set only in the constructor, which passes each
 * through Assertions.checkNotNull, and only getters are exposed.
 */
package unnamed;

import com.google.common.eventbus.ElementTypesAreNonnullByDefault;

import java.lang.reflect.Method;

@ElementTypesAreNonnullByDefault
public class EventSubscriberInfo {

    private final EventBusCore bus;
    private final Object subscriber;
    private final Object event;
    private final Method method;
    public EventSubscriberInfo(final EventBusCore bus, final Object subscriber, final Object event, final Method method) {
        this.bus = Assertions.checkNotNull(bus);
        this.subscriber = Assertions.checkNotNull(subscriber);
        this.event = Assertions.checkNotNull(event);
        this.method = Assertions.checkNotNull(method);
    }
    public Object getSubscriber() {
        return this.subscriber;
    }

    public Method getMethod() {
        return this.method;
    }

    public Object getEvent() {
        return this.event;
    }

    public EventBusCore getBus() {
        return this.bus;
    }
}
