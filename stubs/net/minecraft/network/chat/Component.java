package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/**
 * Stand-in for the game's Component, so the mod's code can run here; not the real one.
 * getString() looks a translatable key up in assets/NAMESPACE/lang/en_us.json on the classpath,
 * the namespace being the key's second part, and fills in the arguments.
 */
public final class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String text;
    private final Object[] args;
    private final boolean literal;

    private Component(String text, Object[] args, boolean literal) {
        this.text = text;
        this.args = args;
        this.literal = literal;
    }

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0], false);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args, false);
    }

    public static Component m_237113_(String text) {
        return new Component(text, new Object[0], true);
    }

    public String getString() {
        if (this.literal) {
            return this.text;
        }
        // Only the en_us file of the namespace named by the key's second part is searched, whereas
        // Minecraft looks every key up in the selected language merged from all loaded resource
        // packs.
        String[] parts = this.text.split("\\.");
        String pattern = parts.length > 1 ? language(parts[1]).get(this.text) : null;
        if (pattern == null) {
            return this.text;
        }
        Object[] values = new Object[this.args.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = this.args[i] instanceof Component component ? component.getString() : this.args[i];
        }
        try {
            return String.format(pattern, values);
        } catch (IllegalFormatException e) {
            return this.text;
        }
    }

    private static synchronized Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, name -> {
            try (InputStream stream = Component.class.getResourceAsStream("/assets/" + name + "/lang/en_us.json")) {
                if (stream == null) {
                    return Map.of();
                }
                return new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType());
            } catch (java.io.IOException e) {
                return Map.of();
            }
        });
    }

    @Override
    public String toString() {
        return getString();
    }
}
