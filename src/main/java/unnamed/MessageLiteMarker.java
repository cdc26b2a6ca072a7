/*
 * Marker interface adding no members to GeneratedMessageLite.ExtendableMessageOrBuilder.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface MessageLiteMarker extends GeneratedMessageLite.ExtendableMessageOrBuilder {}
