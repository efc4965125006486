/*
 * Loads data.yml once in the constructor into a two-level map from player UUID text to key to
 * text. Lookups are answered from memory, and every setValue rewrites the whole file in block
 * style. getString and getAbility just return getValue.
 */
package plugin;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Per-player texts by key, kept in data.yml in the plug-in's data folder
public class DataStore {
    /**
     * Main.getInstance() must already be set when a DataStore is built, since the path is fixed at
     * construction.
     */
    private final File file = new File(Main.getInstance().getDataFolder(), "data.yml");
    /**
     * LinkedHashMap keeps insertion order, so the file lists players and keys in the order they
     * were first added.
     */
    private final Map<String, Map<String, String>> values = new LinkedHashMap<>();

    public DataStore() {
        // A missing file leaves the store empty. The file is created on the first setValue.
        if (!file.exists()) return;
        try (Reader reader = new FileReader(file)) {
            Map<String, Map<String, Object>> loaded = new Yaml().load(reader);
            // SnakeYAML loads an empty document as null.
            if (loaded == null) return;
            loaded.forEach((player, entries) -> {
                Map<String, String> texts = new LinkedHashMap<>();
                // String.valueOf turns YAML numbers or booleans into text, so a hand-written 3
                // comes back as "3".
                entries.forEach((key, value) -> texts.put(key, String.valueOf(value)));
                values.put(player, texts);
            });
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so construction fails instead of starting with
            // an empty store.
            throw new UncheckedIOException(e);
        }
    }

    public String getValue(UUID player, String key) {
        Map<String, String> texts = values.get(player.toString());
        // Returns null for an unknown player or key. StrengthManager treats null as unset.
        return texts == null ? null : texts.get(key);
    }

    public String getString(UUID player, String key) {
        return getValue(player, key);
    }

    public String getAbility(UUID player, String key) {
        return getValue(player, key);
    }

    public void setValue(UUID player, String key, String value) {
        values.computeIfAbsent(player.toString(), id -> new LinkedHashMap<>()).put(key, value);
        // mkdirs creates the data folder on the first save. Without it, FileWriter would fail when
        // the folder does not exist.
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file)) {
            new Yaml(options).dump(values, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
