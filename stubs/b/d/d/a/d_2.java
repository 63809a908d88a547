/*
 * Stand-in for a realtime database reference (DatabaseReference, shrunk to b.d.d.a.d_2): a path
 * into the in-memory tree of b.d.d.a.f.
 */
package b.d.d.a;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class d_2 {

    private final f database;
    private final List<String> path;

    d_2(f database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The child reference. */
    public d_2 a(String child) {
        List<String> childPath = new ArrayList<>(path);
        // The name stays one key even with slashes; Firebase's child splits a slash path into
        // nested keys.
        childPath.add(child);
        return new d_2(database, childPath);
    }

    /**
     * Stores a value: strings, numbers and booleans as they are, a map or a model object as the
     * tree of its entries or public fields. The task is complete once the value is stored.
     */
    public Task<Void> a(Object value) {
        database.set(path, toTree(value));
        return Tasks.forResult(null);
    }

    /** Removes the node. */
    public Task<Void> e() {
        database.set(path, null);
        return Tasks.forResult(null);
    }

    /** Reads the node once and hands it to the listener on the main thread. */
    public void a(final m listener) {
        final a_2 data = new a_2(database.get(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(data);
            }
        });
    }

    /** Converts a value to a tree node; null fields and empty maps store nothing. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    node.put(String.valueOf(entry.getKey()), child);
                }
            }
        } else {
            // A List has no public instance fields, so it stores nothing here; Firebase stores a
            // list's items under index keys.
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    Object child = toTree(field.get(value));
                    if (child != null) {
                        node.put(field.getName(), child);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return node.isEmpty() ? null : node;
    }
}
