/*
 * Stand-in for the realtime database (FirebaseDatabase, shrunk to b.d.d.a.f): one in-memory tree
 * per process. Not served by any registry, so this small working replacement does the storage.
 */
package b.d.d.a;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class f {

    private static final f INSTANCE = new f();

    /** Each node is a String, Number or Boolean leaf, or a TreeMap of child nodes. */
    private final TreeMap<String, Object> root = new TreeMap<>();

    /** The one database. */
    public static f a() {
        return INSTANCE;
    }

    /** The reference at a top-level path. */
    public d_2 a(String name) {
        // The name becomes a single top-level key even with slashes; Firebase's getReference reads
        // it as a path.
        return new d_2(this, List.of(name));
    }

    /** Stores a converted value at path; null removes the node and any parent it leaves empty. */
    @SuppressWarnings("unchecked")
    synchronized void set(List<String> path, Object value) {
        Map<String, Object> parent = root;
        for (int i = 0; i < path.size() - 1; i++) {
            Object child = parent.get(path.get(i));
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new TreeMap<String, Object>();
                parent.put(path.get(i), child);
            }
            parent = (Map<String, Object>) child;
        }
        String key = path.get(path.size() - 1);
        if (value == null) {
            parent.remove(key);
            if (parent.isEmpty() && path.size() > 1) {
                set(path.subList(0, path.size() - 1), null);
            }
        } else {
            parent.put(key, value);
        }
    }

    /** A copy of the node at path, or null when there is none. */
    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return d_2.toTree(node);
    }
}
