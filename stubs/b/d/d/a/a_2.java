/*
 * Stand-in for a realtime database read (DataSnapshot, shrunk to b.d.d.a.a_2): a copy of one node
 * of the in-memory tree of b.d.d.a.f.
 */
package b.d.d.a;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class a_2 {

    private final Object value;

    a_2(Object value) {
        this.value = value;
    }

    /** Whether the node exists. */
    public boolean a() {
        return value != null;
    }

    /** The children, in key order; a leaf has none. */
    public Iterable<a_2> b() {
        List<a_2> children = new ArrayList<>();
        if (value instanceof Map) {
            // Children come in plain string order of keys, so "10" precedes "9"; Firebase orders
            // keys that are integers first, numerically.
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new a_2(child));
            }
        }
        return children;
    }

    /** The value as cls: a model class needs a no-argument constructor and public fields. */
    public <T> T a(Class<T> cls) {
        return cls.cast(convert(value, cls));
    }

    private static Object convert(Object node, Class<?> type) {
        if (node == null) {
            return null;
        }
        if (type == String.class) {
            // Any leaf becomes text here; Firebase's mapper refuses to read a number into a
            // String.
            return String.valueOf(node);
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) node).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) node).longValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) node).doubleValue();
        }
        if (type == boolean.class || type == Boolean.class || type.isInstance(node)) {
            return node;
        }
        if (!(node instanceof Map)) {
            throw new IllegalArgumentException("Can't convert " + node + " to " + type.getName());
        }
        try {
            Object object = type.getConstructor().newInstance();
            for (Field field : type.getFields()) {
                Object child = ((Map<?, ?>) node).get(field.getName());
                if (!Modifier.isStatic(field.getModifiers()) && child != null) {
                    field.set(object, convert(child, field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't make " + type.getName(), e);
        }
    }
}
