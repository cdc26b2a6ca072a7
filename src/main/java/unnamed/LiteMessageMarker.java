/*
 * Marks a type as an extendable lite protobuf message or builder and adds no members.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface LiteMessageMarker extends GeneratedMessageLite.ExtendableMessageOrBuilder {
}
