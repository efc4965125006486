// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Values in nested maps; a path's parts are split on '.'. */
public abstract class FileConfiguration {
    protected final Map<String, Object> root = new LinkedHashMap<>();

    public abstract void save(File file) throws IOException;

    public Object get(String path) { return get(path, null); }

    public Object get(String path, Object def) {
        Object node = root;
        for (String key : path.split("\\.", -1)) {
            // A nested node comes back as a plain Map, where Paper returns a ConfigurationSection,
            // and no default values are consulted.
            if (!(node instanceof Map<?, ?> map)) return def;
            node = map.get(key);
        }
        return node == null ? def : node;
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : String.valueOf(value);
    }

    public int getInt(String path) { return getInt(path, 0); }
    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
    public double getDouble(String path) { return getDouble(path, 0); }
    public double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
    public boolean contains(String path) { return get(path) != null; }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.", -1);
        Map<String, Object> map = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = map.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new LinkedHashMap<String, Object>();
                map.put(keys[i], next);
            }
            map = (Map<String, Object>) next;
        }
        if (value == null) map.remove(keys[keys.length - 1]);
        else map.put(keys[keys.length - 1], value instanceof Map<?, ?> m ? section(m) : value);
    }

    /** A copy of a map read from YAML, with string keys all the way down. */
    protected static Map<String, Object> section(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        map.forEach((key, value) -> copy.put(String.valueOf(key), value instanceof Map<?, ?> m ? section(m) : value));
        return copy;
    }
}
