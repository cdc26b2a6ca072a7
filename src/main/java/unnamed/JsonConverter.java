package unnamed;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Reads the raw ad data an ad SDK's ad object holds (the platforms' bid loaders report its fields): walks the
 * object's fields, those whose class is named {@code target} first, and answers the first JSON object reached
 * (a {@link JSONObject} or JSON text), else null.
 */
public final class JsonConverter {
    private static final int MAX_DEPTH = 4;

    private JsonConverter() {
    }

    public static Object convert(String target, Object source) {
        if (source == null) {
            return null;
        }
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        ArrayDeque<Object[]> queue = new ArrayDeque<>();
        queue.add(new Object[]{source, 0});
        while (!queue.isEmpty()) {
            Object[] entry = queue.poll();
            Object value = entry[0];
            int depth = (Integer) entry[1];
            if (value == null || !seen.add(value)) {
                continue;
            }
            JSONObject json = asJson(value);
            if (json != null) {
                return json;
            }
            if (depth >= MAX_DEPTH || value.getClass().isArray() || value.getClass().getName().startsWith("java.")) {
                continue;
            }
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        Object child = field.get(value);
                        if (child == null) {
                            continue;
                        }
                        Object[] next = new Object[]{child, depth + 1};
                        if (target != null && !target.isEmpty() && child.getClass().getName().endsWith(target)) {
                            queue.addFirst(next);
                        } else {
                            queue.addLast(next);
                        }
                    } catch (Throwable ignored) {
                        // a field the runtime does not let us read
                    }
                }
            }
        }
        return null;
    }

    private static JSONObject asJson(Object value) {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.startsWith("{") && text.endsWith("}")) {
                try {
                    return new JSONObject(text);
                } catch (Exception ignored) {
                    return null;
                }
            }
        }
        return null;
    }
}
